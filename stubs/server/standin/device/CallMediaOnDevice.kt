// Stand-in for the device's call media engine (Twilio Video's native WebRTC library, not rebuilt): under
// Robolectric the library can't be loaded, so opening a call's media room would fail. These Robolectric
// shadows, named in robolectric.properties, open a plain room without audio or video: the call's room that the
// back end's stand-in keeps (stubs/server/standin/rest/JoinRestServer.kt, GET rooms/{call id} at the app's
// setting join_server_url), asked with the participant's media token every 300 ms. Its listener hears what a
// device's hears: connected, with the call's other participants who are in the call; a participant connected
// when another one answers (is in the call on the server), disconnected when they leave; disconnected when the
// app disconnects. A room whose server no longer answers stops asking. The device's local video track (CallMediaVideoTrack)
// is a plain track with no frames: created, enabled, disabled and released without the library, its camera's capturer
// not started.
package standin.device

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoFormat
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.R
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import tvi.webrtc.SurfaceTextureHelper
import tvi.webrtc.VideoCapturer
import tvi.webrtc.VideoSink
import tvi.webrtc.VideoSource

@Implements(Video::class)
class CallMediaOnDevice {
    companion object {
        @JvmStatic
        @Implementation
        fun connect(context: Context, connectOptions: ConnectOptions, roomListener: Room.Listener): Room {
            val name = ReflectionHelpers.callInstanceMethod<String>(connectOptions, "getRoomName")
            val token = ReflectionHelpers.callInstanceMethod<String>(connectOptions, "getAccessToken")
            // the callbacks come on the main thread, as on a device for a connect made off a looper
            val handler = Handler(Looper.getMainLooper())
            val room = ReflectionHelpers.callConstructor(Room::class.java, from(Context::class.java, context),
                from(String::class.java, name), from(Handler::class.java, handler), from(Room.Listener::class.java, roomListener))
            Shadow.extract<CallMediaRoom>(room).open(URL("${context.getString(R.string.join_server_url)}rooms/$name?token=$token"), roomListener, handler)
            return room
        }
    }
}

/** The room: its remote participants (identity and sid the participant's id on the server), as its server lists them. */
@Implements(Room::class)
class CallMediaRoom {
    @RealObject
    private lateinit var room: Room
    private val participants = LinkedHashMap<String, RemoteParticipant>()
    @Volatile
    private var poller: ScheduledExecutorService? = null
    private lateinit var listener: Room.Listener
    private lateinit var handler: Handler

    fun open(members: URL, listener: Room.Listener, handler: Handler) {
        this.listener = listener
        this.handler = handler
        val seen = mutableSetOf<String>()
        var connected = false
        val poller = Executors.newSingleThreadScheduledExecutor { Thread(it, "call media room").apply { isDaemon = true } }
        this.poller = poller
        poller.scheduleWithFixedDelay({
            val ids = try {
                // the first asking is the participant's connect, which the media server reports to the back end
                JsonParser.parseString((if (connected) members else URL("$members&connect=true")).readText()).asJsonArray.map { it.asString }
            } catch (e: Exception) {
                poller.shutdown(); return@scheduleWithFixedDelay
            }
            val left = seen - ids.toSet()
            val joined = ids - seen
            seen.removeAll(left); seen.addAll(joined)
            val first = !connected
            connected = true
            if (first || left.isNotEmpty() || joined.isNotEmpty()) post {
                left.forEach { id -> participants.remove(id)?.let { if (!first) listener.onParticipantDisconnected(room, it) } }
                joined.forEach { id -> remoteParticipant(id).let { participants[id] = it; if (!first) listener.onParticipantConnected(room, it) } }
                if (first) listener.onConnected(room)
            }
        }, 0, 300, TimeUnit.MILLISECONDS)
    }

    /** Runs [event] on the listener's thread while the room is open. */
    private fun post(event: () -> Unit) = handler.post { if (poller != null) event() }

    private fun remoteParticipant(id: String): RemoteParticipant = ReflectionHelpers.callConstructor(RemoteParticipant::class.java,
        from(String::class.java, id), from(String::class.java, id), from(List::class.java, emptyList<Any>()),
        from(List::class.java, emptyList<Any>()), from(List::class.java, emptyList<Any>()), from(Handler::class.java, handler),
        from(Long::class.javaPrimitiveType!!, 0L))

    @Implementation
    fun getRemoteParticipants(): List<RemoteParticipant> = participants.values.toList()

    @Implementation
    fun disconnect() {
        val poller = poller ?: return
        poller.shutdownNow()
        this.poller = null
        handler.post { listener.onDisconnected(room, null) }
    }
}

/** The local video track: its sinks (no frame reaches them), on or off while it is not released. */
@Implements(LocalVideoTrack::class)
class CallMediaVideoTrack {
    private var enabled = false
    private var released = false
    private val sinks = mutableSetOf<VideoSink>()
    /** The views the track is shown in (its sinks). */
    val shownIn: Set<VideoSink> get() = sinks

    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context, enabled: Boolean, capturer: VideoCapturer, format: VideoFormat?, name: String?): LocalVideoTrack =
            ReflectionHelpers.callConstructor(LocalVideoTrack::class.java, from(Long::class.javaPrimitiveType!!, 0L),
                from(Boolean::class.javaPrimitiveType!!, enabled), from(VideoCapturer::class.java, capturer),
                from(VideoFormat::class.java, format), from(tvi.webrtc.VideoTrack::class.java, null),
                from(String::class.java, name ?: "video"), from(String::class.java, name ?: "video"), from(Context::class.java, context),
                from(SurfaceTextureHelper::class.java, null), from(VideoSource::class.java, null))
    }

    @Implementation
    fun __constructor__(handle: Long, enabled: Boolean, capturer: VideoCapturer, format: VideoFormat?, track: tvi.webrtc.VideoTrack?,
                        name: String, hash: String, context: Context, helper: SurfaceTextureHelper?, source: VideoSource?) {
        this.enabled = enabled
    }

    @Implementation
    fun isEnabled() = enabled && !released

    @Implementation
    fun enable(enable: Boolean) {
        if (!released) enabled = enable
    }

    @Implementation
    fun isReleased() = released

    @Implementation
    fun release() {
        released = true
        sinks.clear()
    }

    @Implementation
    fun addSink(sink: VideoSink) {
        check(!released) { "Cannot add sink to video track that has been released" }
        sinks += sink
    }

    @Implementation
    fun removeSink(sink: VideoSink) {
        check(!released) { "Cannot remove sink from video track that has been released" }
        sinks -= sink
    }
}
