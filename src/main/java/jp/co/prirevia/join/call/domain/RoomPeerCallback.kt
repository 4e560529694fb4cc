/*
 * Routes three room events to the service's current room listener, picked by kind; each branch
 * logs the argument first, and any other kind does nothing.
 */
package jp.co.prirevia.join.call.domain

import io.zenlevik.Peer.OnCallback

// kind: 0 = CLOSE, 1 = PEER_JOIN, 2 = PEER_LEAVE
class RoomPeerCallback(
        private val kind: Int,
        private val impl: RtcServiceImpl,
        private val roomName: String
) : OnCallback {
    override fun onCallback(arg: Any?) {
        when (kind) {
            0 -> {
                impl.logger.log("RTC", "on(Room.RoomEventEnum.CLOSE) $arg")
                impl.roomListener.onRoomClosed(roomName)
            }
            1 -> {
                impl.logger.log("RTC", "on(Room.RoomEventEnum.PEER_JOIN) $arg")
                // The local audio/video state is re-sent before the listener is told, so the newly
                // joined member learns it.
                impl.sendDataChannelSignaling()
                impl.roomListener.onPeerJoined(roomName)
            }
            2 -> {
                impl.logger.log("RTC", "on(Room.RoomEventEnum.PEER_LEAVE) $arg")
                impl.roomListener.onPeerLeft(roomName)
            }
        }
    }
}
