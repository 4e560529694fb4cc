/*
 * Handles the peer's auth-expiry event by writing its argument to the RTC log through the
 * service's logger; the credential set in connect is not renewed here.
 */
package jp.co.prirevia.join.call.domain

import io.zenlevik.Peer.OnCallback
import kotlin.coroutines.Continuation
import app.shared.core.domain.call.rtc.RoomListener

class PeerAuthExpiresCallback(continuation: Continuation<Unit>, private val impl: RtcServiceImpl, peerId: String, apiKey: String, token: String, ttl: Long, domain: String, enableVideo: Boolean, rtcListener: RoomListener) : OnCallback {
    override fun onCallback(arg: Any?) {
        impl.logger.log("RTC", "on(Peer.PeerEventEnum.AUTH_EXPIRES_IN) $arg")
    }
}
