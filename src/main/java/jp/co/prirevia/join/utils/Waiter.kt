/*
 * doWait arms the timer with cancelWait, then suspends on receive. Closing the channel without a
 * cause makes receive throw ClosedReceiveChannelException, and a closed waiter stays closed.
 */
package jp.co.prirevia.join.utils

import kotlinx.coroutines.channels.Channel as WaitChannel
import kotlinx.coroutines.channels.Channel as createChannel
import app.ui.TimerScheduler

class Waiter<T>(val channel: WaitChannel<T> = createChannel(0)) {
    val timer = TimerScheduler()
    suspend fun doWait(timeMillis: Long): T {
        timer.scheduleAction(timeMillis) { cancelWait() }
        return channel.receive()
    }

    fun cancelWait() {
        timer.cancelTimer()
        channel.close(null)
    }
}
