package app.ui

import kotlinx.coroutines.flow.SharingStarted

/**
 * Upstream stops 5 s after the last subscriber leaves; the cached value never expires.
 */
object SharingConfig {
    /**
     * Common sharing policy: Active while UI is observing + 5 seconds anti-thrash
     */
    val sharingPolicy = SharingStarted.WhileSubscribed(
        stopTimeoutMillis = 5_000L,
        replayExpirationMillis = Long.MAX_VALUE
    )
}
