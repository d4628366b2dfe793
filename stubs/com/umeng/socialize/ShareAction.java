/*
 * Stand-in for the UMeng Share SDK (com.umeng.socialize), which no registry serves. The share
 * service isn't rebuilt: a share is handed to the target's app (or, for MORE, to the system share
 * sheet) as a plain ACTION_SEND, and the listener hears onStart, then onResult once the app was
 * started or onError when it can't be.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Chained setters collect the media, target and listener, and share then builds one ACTION_SEND
 * intent from that media and starts the target's app with it.
 */
public class ShareAction {

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This listener never gets onCancel, unlike the UMeng SDK, which reports a share the user
     * cancels that way.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            Intent intent = buildIntent();
            if (platform == SHARE_MEDIA.MORE || platform == null) {
                intent = Intent.createChooser(intent, null);
            } else {
                intent.setPackage(platform.getPackageName());
            }
            activity.startActivity(intent);
            if (listener != null) {
                listener.onResult(platform);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    private Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An image given by URL goes out as a text link, not as an image.
        if (media instanceof UMImage && ((UMImage) media).getUrl() == null) {
            File file = ((UMImage) media).asFile();
            if (file == null) {
                throw new IllegalArgumentException("image can't be read");
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uriOf(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }
        StringBuilder text = new StringBuilder();
        append(text, media == null ? null : media.getTitle());
        append(text, media == null ? null : media.getDescription());
        if (media instanceof UMWeb) {
            append(text, ((UMWeb) media).getUrl());
        } else if (media instanceof UMVideo) {
            append(text, ((UMVideo) media).getUrl());
        } else if (media instanceof UMImage) {
            append(text, ((UMImage) media).getUrl());
        }
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (media != null && !TextUtils.isEmpty(media.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        return intent;
    }

    private Uri uriOf(File file) {
        String authority = platform == null ? null : PlatformConfig.getFileProvider(platform);
        if (authority != null) {
            return FileProvider.getUriForFile(activity, authority, file);
        }
        return Uri.fromFile(file);
    }

    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
