/*
 * Completes connect once the peer opens: under the service lock it builds the local stream a
 * single time and resumes the suspended connect, or hands any failure to it instead.
 */
package jp.co.prirevia.join.call.domain

import io.zenlevik.Peer.OnCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.shared.core.domain.call.rtc.RoomListener
import lib.support.common.crash.CrashReporter

class PeerOpenCallback(private val continuation: Continuation<Unit>, private val impl: RtcServiceImpl, peerId: String, apiKey: String, token: String, ttl: Long, domain: String, enableVideo: Boolean, rtcListener: RoomListener) : OnCallback {
    override fun onCallback(arg: Any?) {
        impl.logger.log("RTC", "on(Peer.PeerEventEnum.OPEN) $arg")
        try {
            synchronized(impl.lock) {
                // The flag, cleared again by disconnect, stops a repeated OPEN from rebuilding the
                // stream or resuming the continuation a second time, which would throw.
                if (!impl.streamInitialized) {
                    RtcServiceImpl.initLocalStream(impl)
                    impl.streamInitialized = true
                    continuation.resume(Unit)
                }
            }
        } catch (e: Exception) {
            // Exceptions are recorded and passed to the suspended caller, not rethrown to the caller of onCallback.
            CrashReporter.getInstance().recordException(e)
            // runCatching covers the case where the continuation was already resumed before the
            // exception occurred, since a second resume throws.
            runCatching { continuation.resumeWithException(e) }
        }
    }
}
