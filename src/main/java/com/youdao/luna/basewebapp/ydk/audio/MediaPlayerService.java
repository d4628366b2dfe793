package com.youdao.luna.basewebapp.ydk.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process alive while a page's voice plays in the background. AudioPlayer stops it when
 * it releases its player.
 */
public class MediaPlayerService extends Service {

    public static void intentToStop(Context context) {
        context.stopService(new Intent(context, MediaPlayerService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
