package media.timing;

import com.otaliastudios.transcoder.common.TrackType;

/**
 * Identity adjuster that returns the timestamp unchanged.
 */
public final class TimestampPassthrough implements TimestampAdjuster {
    /**
     * The track type is ignored, so every track keeps its original timestamp.
     */
    @Override
    public final long adjust(TrackType type, long timestamp) {
        return timestamp;
    }
}
