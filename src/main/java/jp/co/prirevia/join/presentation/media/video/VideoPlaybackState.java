/*
 * The three states of video playback: paused, playing and stopped.
 */
package jp.co.prirevia.join.presentation.media.video;

public enum VideoPlaybackState {
    PAUSED, PLAYING, STOPPED
}
