/*
 * Supplies a RoomListener whose callbacks all do nothing; RtcServiceImpl holds it until connect
 * supplies the real listener.
 */
package jp.co.prirevia.join.call.domain

import app.shared.core.domain.call.rtc.RoomListener

class NoOpRoomListener : RoomListener {
    override fun onRoomOpened() {
    }

    override fun onRoomClosed(roomId: String) {
    }

    override fun onPeerLeft(roomId: String) {
    }

    override fun onPeerJoined(roomId: String) {
    }
}
