/*
 * Manages one peer connection and one room for a call, holding the local and remote media streams
 * and whether each side's audio and video are on. Calls go connect, then joinRoom, then leaveRoom
 * and disconnect: connect suspends until the peer's OPEN handler creates the local stream, and
 * joinRoom enters the room with that stream. Audio and video on/off state travels as
 * "stream_state:" text over the room's data channel and sets remoteAudioEnabled and
 * remoteVideoEnabled on the receiving side. Room events reach the listener given to connect, which
 * replaces the no-op default.
 */
package jp.co.prirevia.join.call.domain

import android.content.Context
import androidx.databinding.ObservableBoolean
import concurrency.core.ApplicationScope
import concurrency.core.DispatcherProvider
import io.zenlevik.Peer.Browser.MediaConstraints
import io.zenlevik.Peer.Browser.MediaStream
import io.zenlevik.Peer.Browser.Navigator
import io.zenlevik.Peer.OnCallback
import io.zenlevik.Peer.Peer
import io.zenlevik.Peer.PeerCredential
import io.zenlevik.Peer.PeerOption
import io.zenlevik.Peer.Room
import io.zenlevik.Peer.RoomDataMessage
import io.zenlevik.Peer.RoomOption
import jp.co.prirevia.join.call.model.RtcMode
import lib.support.common.coroutine.launchTask
import lib.support.common.coroutine.switchContext
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import app.shared.core.domain.call.rtc.RoomListener
import app.shared.core.domain.call.rtc.RtcService
import logging.Logger
import view.state.MutableLiveValue

class RtcServiceImpl @Inject constructor(
        private val context: Context,
        val logger: Logger
) : RtcService {

    /**
     * Both are null before connect and after disconnect, and leaveRoom also clears room, so every
     * use goes through ?. and is skipped while null.
     */
    private var peer: Peer? = null
    private var room: Room? = null

    /**
     * audioEnabled is only set by setLocalMediaEnabled, so no state is sent after connect alone
     * until that call.
     */
    private var audioEnabled: Boolean? = null
    private var videoEnabled: Boolean? = null

    /**
     * Read only in initLocalStream, so it must be set before the peer opens; later changes do not
     * alter an existing local stream.
     */
    override var isCameraPermitted: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Guarded by lock; set by PeerOpenCallback after the local stream is built and cleared by
     * disconnect, so the next connect builds a new stream.
     */
    var streamInitialized = false

    override val localStream = MutableLiveValue<MediaStream>()
    override val remoteStream = MutableLiveValue<MediaStream>()

    val remoteAudioEnabled = ObservableBoolean()
    override val remoteVideoEnabled = ObservableBoolean()

    /**
     * Shared with PeerOpenCallback so stream setup and Navigator.terminate in disconnect do not
     * run at the same time.
     */
    val lock = Any()

    /**
     * Read at each room event, so the listener current at event time is called.
     */
    var roomListener: RoomListener = NoOpRoomListener()

    // Tells the other members of the room whether local audio and video are on.
    fun sendDataChannelSignaling() {
        // Nothing is sent until both flags are known.
        val audioEnabled = audioEnabled ?: return
        val videoEnabled = videoEnabled ?: return
        ApplicationScope.launchTask {
            switchContext(DispatcherProvider.background) {
                // With audio on and video off the text is "stream_state:audio=true,video=false",
                // the exact form the DATA handler in joinRoom parses.
                val data = "stream_state:audio=$audioEnabled,video=$videoEnabled"
                logger.log("RTC", "Sending data - $data")
                // room is read inside the task, so a room left in the meantime gets no message.
                room?.send(data)
            }
        }
    }

    /**
     * Only track 0 is switched; with no local stream only the flag is stored, and null also clears
     * the flag, which stops signaling.
     */
    fun setLocalVideoEnabled(enabled: Boolean?) {
        if (enabled != null) {
            localStream.current()?.setEnableVideoTrack(0, enabled)
        }
        videoEnabled = enabled
    }

    /**
     * The peer and local stream are kept, so joinRoom can be called again without reconnecting.
     */
    override suspend fun leaveRoom() {
        room?.close()
        room = null
        switchContext(DispatcherProvider.main) {
            remoteVideoEnabled.set(false)
            remoteAudioEnabled.set(false)
        }
    }

    /**
     * Streams are closed and cleared on the main dispatcher first, then Navigator is terminated
     * under lock, and the peer and room go last; connect must run again before joinRoom.
     */
    override suspend fun disconnect() {
        switchContext(DispatcherProvider.main) {
            remoteStream.current()?.close()
            remoteStream.update(null)
            localStream.current()?.close()
            localStream.update(null)
        }
        synchronized(lock) {
            Navigator.terminate()
            streamInitialized = false
        }
        peer?.disconnect()
        peer?.destroy()
        peer = null
        room?.close()
        room = null
    }

    /**
     * Suspends until PeerOpenCallback resumes it after the local stream exists, or resumes it with
     * the failure.
     */
    override suspend fun connect(
            peerId: String,
            apiKey: String,
            token: String,
            ttl: Long,
            domain: String,
            enableVideo: Boolean,
            rtcListener: RoomListener
    ) = suspendCoroutine<Unit> {
        // The API key and token are masked in the log.
        logger.log(
                "RTC",
                "connect($peerId, ***, ***, $ttl, $domain, $enableVideo)"
        )
        setLocalVideoEnabled(enableVideo)
        roomListener = rtcListener
        val option = PeerOption().apply {
            key = apiKey
            this.domain = domain
            turn = true
            secure = true
            credential = PeerCredential().apply {
                this.ttl = ttl
                timestamp = System.currentTimeMillis()
            }
        }
        // Every handler shares this continuation, but only the OPEN handler resumes it.
        val newPeer = Peer(context, peerId, option).apply {
            on(Peer.PeerEventEnum.OPEN, PeerOpenCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.CALL, PeerCallCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.CLOSE, PeerCloseCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.ERROR, PeerErrorCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.CONNECTION, PeerConnectionCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.AUTH_EXPIRES_IN, PeerAuthExpiresCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
            on(Peer.PeerEventEnum.DISCONNECTED, PeerDisconnectedCallback(it, this@RtcServiceImpl, peerId, apiKey, token, ttl, domain, enableVideo, rtcListener))
        }
        // initLocalStream reads this field, so it must be set before the OPEN handler runs.
        peer = newPeer
    }

    /**
     * Without a connected peer, room stays null and no handlers are attached.
     */
    override suspend fun joinRoom(roomName: String, mode: RtcMode) {
        // Any mode other than SFU joins as MESH.
        val rme = when (mode) {
            RtcMode.SFU -> RoomOption.RoomModeEnum.SFU
            else -> RoomOption.RoomModeEnum.MESH
        }
        room = peer?.joinRoom(roomName, RoomOption().apply {
            this.mode = rme
            stream = localStream.current()
        })?.apply {
            on(Room.RoomEventEnum.STREAM, OnCallback { arg ->
                logger.log("RTC", "on(Room.RoomEventEnum.STREAM) $arg")
                // The state is sent even for non-stream arguments, so the member adding a stream
                // learns the local audio/video state.
                if (arg is MediaStream) {
                    remoteStream.update(arg)
                }
                sendDataChannelSignaling()
            })
            on(Room.RoomEventEnum.REMOVE_STREAM, OnCallback { arg ->
                logger.log("RTC", "on(Room.RoomEventEnum.REMOVE_STREAM) $arg")
                if (arg is MediaStream) {
                    // A removed stream with the local stream's peerId clears the local stream; any
                    // other clears the remote one.
                    if (arg.peerId == localStream.current()?.peerId) {
                        localStream.update(null)
                    } else {
                        remoteStream.update(null)
                    }
                }
            })
            on(Room.RoomEventEnum.OPEN, OnCallback { arg ->
                logger.log("RTC", "on(Room.RoomEventEnum.OPEN) $arg")
                roomListener.onRoomOpened()
            })
            // Kinds 0, 1 and 2 match the branches of RoomPeerCallback.
            on(Room.RoomEventEnum.CLOSE, RoomPeerCallback(0, this@RtcServiceImpl, roomName))
            on(Room.RoomEventEnum.PEER_JOIN, RoomPeerCallback(1, this@RtcServiceImpl, roomName))
            on(Room.RoomEventEnum.PEER_LEAVE, RoomPeerCallback(2, this@RtcServiceImpl, roomName))
            on(Room.RoomEventEnum.ERROR, OnCallback { arg ->
                logger.log("RTC", "on(Room.RoomEventEnum.ERROR) $arg")
            })
            // Arguments that are not RoomDataMessage are dropped.
            on(Room.RoomEventEnum.DATA, OnCallback { arg ->
                val roomDataMessage = (arg as? RoomDataMessage) ?: return@OnCallback
                logger.log("RTC", "on(Room.RoomEventEnum.DATA) ${roomDataMessage.data}")
                val data = roomDataMessage.data.toString()
                // Parsing is by substring: "stream_state:audio=true,video=false" sets audio true
                // and video false; text without the prefix changes nothing.
                if (data.startsWith("stream_state:")) {
                    remoteAudioEnabled.set(data.contains("audio=true"))
                    remoteVideoEnabled.set(data.contains("video=true"))
                }
            })
            on(Room.RoomEventEnum.LOG, OnCallback { arg ->
                logger.log("RTC", "on(Room.RoomEventEnum.LOG) $arg")
            })
        }
        // Sent right after joining so members already present learn the local state.
        sendDataChannelSignaling()
    }

    /**
     * Only audio track 0 is switched; both flags are stored before the broadcast, so other members
     * get the new values.
     */
    override suspend fun setLocalMediaEnabled(audioEnabled: Boolean, videoEnabled: Boolean) {
        localStream.current()?.setEnableAudioTrack(0, audioEnabled)
        this.audioEnabled = audioEnabled
        setLocalVideoEnabled(videoEnabled)

        sendDataChannelSignaling()
    }

    companion object {
        /**
         * Runs from PeerOpenCallback under lock: binds Navigator to the current peer and requests
         * a stream only when none exists, always with audio and with video only when camera
         * permission is set.
         */
        @JvmStatic
        fun initLocalStream(impl: RtcServiceImpl) = with(impl) {
            logger.log(
                    "RTC",
                    "Initializing local stream with camera permission:${isCameraPermitted}"
            )
            Navigator.initialize(peer)
            if (localStream.current() == null) {
                localStream.update(Navigator.getUserMedia(MediaConstraints().apply {
                    audioFlag = true
                    videoFlag = isCameraPermitted
                }))
            }
        }
    }
}
