/*
 * Runs when a participant's calling timer fires: it notifies any listener of the timeout, cancels
 * the timer and removes its map entry.
 */
package jp.co.prirevia.join.infrastructure.persistence.repository

import app.ui.TimerScheduler

private class ParticipantCallingTimerAction(
    private val repository: CallRepository,
    private val participantId: String,
    private val timerScheduler: TimerScheduler,
) {
    operator fun invoke() {
        repository.listener?.onParticipantTimeout(participantId)
        timerScheduler.cancelTimer()
        repository.callingTimers.remove(participantId)
    }
}
