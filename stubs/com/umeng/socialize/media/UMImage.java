/*
 * Stand-in for the UMeng Share SDK (com.umeng.socialize), which no registry serves: an image to
 * share, from a file path or URL, a bitmap or a drawable resource. asFile() writes it to the
 * app's cache so another app can receive it.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage extends BaseMediaObject {

    private final Context context;
    private String path;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String pathOrUrl) {
        this.context = context.getApplicationContext();
        this.path = pathOrUrl;
    }

    public UMImage(Context context, File file) {
        this(context, file.getAbsolutePath());
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    /** A web address when the image was given as one, else null. */
    public String getUrl() {
        return path != null && (path.startsWith("http://") || path.startsWith("https://")) ? path : null;
    }

    /** The image as a local file, or null when it is a web address or can't be written. */
    public File asFile() {
        if (path != null) {
            return getUrl() == null ? new File(path) : null;
        }
        Bitmap image = bitmap;
        if (image == null && resId != 0) {
            image = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        if (image == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "umshare_" + System.identityHashCode(this) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            path = file.getAbsolutePath();
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
