/*
 * Map-backed TrackPair whose video and audio slots can be replaced after construction.
 */
package app.transcode2

import com.otaliastudios.transcoder.common.TrackType

class MutableTrackPair<T>(
    video: T?,
    audio: T?
) : TrackPair<T> {

    /**
     * Both keys are always present, so a missing track is a null value.
     */
    private val tracks = mutableMapOf<TrackType, T?>(
        TrackType.VIDEO to video,
        TrackType.AUDIO to audio
    )

    fun setTracks(video: T?, audio: T?) {
        setTrack(TrackType.VIDEO, video)
        setTrack(TrackType.AUDIO, audio)
    }

    /**
     * Throws IllegalArgumentException for an empty slot.
     */
    override fun getTrack(type: TrackType): T = requireNotNull(tracks[type])
    override fun hasTrack(type: TrackType) = tracks[type] != null

    fun setTrack(type: TrackType, track: T?) {
        tracks[type] = track
    }
}
