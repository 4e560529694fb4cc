/*
 * Video/audio pair contract in which implementers supply only getTrack and hasTrack, and the rest
 * is derived. findTrack turns a missing track into null. Iteration yields only the tracks present,
 * video first, then audio.
 */
package app.transcode2

import com.otaliastudios.transcoder.common.TrackType

interface TrackPair<T> : Iterable<T> {
    val video: T? get() = findTrack(TrackType.VIDEO)
    val audio: T? get() = findTrack(TrackType.AUDIO)

    // Number of tracks that are present.
    val size: Int get() = listOfNotNull(video, audio).size

    /**
     * Fails as getTrack does when the video track is missing.
     */
    fun requireVideo(): T = getTrack(TrackType.VIDEO)
    fun requireAudio(): T = getTrack(TrackType.AUDIO)
    fun hasVideo(): Boolean = hasTrack(TrackType.VIDEO)
    fun hasAudio(): Boolean = hasTrack(TrackType.AUDIO)
    fun getTrack(type: TrackType): T
    fun hasTrack(type: TrackType): Boolean
    fun findTrack(type: TrackType): T? = if (hasTrack(type)) getTrack(type) else null
    override fun iterator(): Iterator<T> = listOfNotNull(video, audio).iterator()
}
