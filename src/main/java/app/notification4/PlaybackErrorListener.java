package app.notification4;

import android.media.MediaPlayer;

import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsFragment;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public static final PlaybackErrorListener INSTANCE = new PlaybackErrorListener();

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        NotificationSoundsFragment.Companion companion = NotificationSoundsFragment.Companion;
        // Report the error as handled so the player does not go on to its completion listener.
        return true;
    }
}
