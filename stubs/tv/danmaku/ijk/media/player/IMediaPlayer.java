/*
 * Stand-in for ijkplayer (tv.danmaku.ijk), a native media player that no registry serves: the
 * player calls and callbacks the app uses.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    void reset();

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
