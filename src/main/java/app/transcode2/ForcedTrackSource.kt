/*
 * Decorates a TrackSource so that a caller can make it report drained early. Every method
 * delegates to the wrapped source, and only isDrained consults the force callback first. force()
 * is checked on every call, and while it returns true the wrapped isDrained is never called.
 * Reading, track selection and position still delegate, so chunks can still be read after drained
 * is reported.
 */
package app.transcode2

import android.media.MediaFormat
import com.otaliastudios.transcoder.common.TrackType
import datasource.TrackSource

internal class ForcedTrackSource(val source: TrackSource, val force: () -> Boolean) : TrackSource {
    override fun getOrientation(): Int = source.getOrientation()
    override fun selectTrack(track: TrackType) = source.selectTrack(track)
    override fun getDurationUs(): Long = source.getDurationUs()
    override fun initialize() = source.initialize()
    override fun isInitialized(): Boolean = source.isInitialized()
    override fun getTrackFormat(track: TrackType): MediaFormat? = source.getTrackFormat(track)
    override fun canReadTrack(track: TrackType): Boolean = source.canReadTrack(track)
    override fun getPositionUs(): Long = source.getPositionUs()
    override fun readTrack(chunk: TrackSource.Chunk) = source.readTrack(chunk)

    // Reports the source as drained whenever force() is true.
    override fun isDrained(): Boolean = force.invoke() || source.isDrained()
    override fun deinitialize() = source.deinitialize()
    override fun releaseTrack(track: TrackType) = source.releaseTrack(track)
    override fun getLocation(): DoubleArray? = source.getLocation()
}
