/*
 * Wraps another TrackSink and forwards every call to it unchanged, except writeTrack, which can
 * hide the end-of-stream flag from the wrapped sink. ignore() is evaluated once per buffer, so its
 * answer can change in the middle of a stream. The rewritten flags travel in a private BufferInfo,
 * which leaves the caller's BufferInfo untouched.
 */
package app.transcode2

import android.media.MediaCodec
import android.media.MediaFormat
import com.otaliastudios.transcoder.common.TrackStatus
import com.otaliastudios.transcoder.common.TrackType
import java.nio.ByteBuffer
import datasink.TrackSink

class EosStrippingSink(
    private val sink: TrackSink,
    private val ignore: () -> Boolean
) : TrackSink {

    /**
     * Overwritten on each write made while ignore() is true.
     */
    private val bufferInfo = MediaCodec.BufferInfo()

    override fun applyOrientation() = sink.applyOrientation()

    override fun setTrackFormat(type: TrackType, format: MediaFormat) = sink.setTrackFormat(type, format)

    // While ignore() is true, the end-of-stream flag is dropped and buffers left empty are skipped.
    override fun writeTrack(
        type: TrackType,
        byteBuffer: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        if (ignore()) {
            // Clears only the EOS bit; for example, EOS plus KEY_FRAME becomes KEY_FRAME alone.
            val flags = bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM.inv()
            // A zero-size buffer whose only flag was EOS would arrive empty and flagless, so it is
            // not forwarded at all.
            if (bufferInfo.size > 0 || flags != 0) {
                this.bufferInfo.set(
                    bufferInfo.offset,
                    bufferInfo.size,
                    bufferInfo.presentationTimeUs,
                    flags
                )
                sink.writeTrack(type, byteBuffer, this.bufferInfo)
            }
        } else {
            sink.writeTrack(type, byteBuffer, bufferInfo)
        }
    }

    override fun setPosition(position: Double, totalDuration: Double) = sink.setPosition(position, totalDuration)

    override fun setTrackStatus(type: TrackType, status: TrackStatus) = sink.setTrackStatus(type, status)

    override fun release() = sink.release()

    override fun stop() = sink.stop()
}
