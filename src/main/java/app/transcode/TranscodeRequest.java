/*
 * Holds the settings for one transcode: a media source, audio and video track targets, strategy
 * lists, a parallelism count, and timing, encoding, format and callback objects. Builder starts
 * from a file path and wraps it in a FileMediaSource. Its strategy lists begin empty, and its
 * other object fields stay null until assigned.
 */
package app.transcode;

import animation.factory.Timeline;
import animation.factory.Validator;

import android.os.Handler;

import app.media.AudioStretcher;

import audio.SampleCopier;

import media.format.MediaFormatSpec;
import media.source.FileMediaSource;
import media.source.MediaSource;
import media.strategy.MediaStrategy;
import media.target.TrackTarget;
import media.timing.TimestampPassthrough;
import media.timing.TimestampValidator;

import java.util.ArrayList;
import java.util.List;

public final class TranscodeRequest {

    public MediaSource source;
    public TrackTarget audioTarget;
    public TrackTarget videoTarget;
    public List<MediaStrategy> audioStrategies;
    public List<MediaStrategy> videoStrategies;
    public int parallelism;
    public Timeline queue;
    public SampleCopier encoder;
    public MediaFormatSpec mediaFormat;
    public TimestampValidator validator;
    public Handler handler;
    public TranscodeListener listener;

    public static final class Builder {
        public final FileMediaSource source;
        /**
         * Both strategy lists are final and start empty, so callers add to them instead of
         * replacing them.
         */
        public final ArrayList audioStrategies = new ArrayList<>();
        public final ArrayList videoStrategies = new ArrayList<>();
        public Timeline timeline;
        public AudioStretcher encoder;
        public TimestampPassthrough format;
        public Validator validator;
        public Handler handler;
        public TranscodeListener listener;
        public TrackTarget audioTarget;
        public TrackTarget videoTarget;

        public Builder(String path) {
            source = new FileMediaSource(path);
        }
    }
}
