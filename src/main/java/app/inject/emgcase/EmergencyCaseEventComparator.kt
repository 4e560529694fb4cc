package app.inject.emgcase

import jp.co.prirevia.join.infrastructure.service.api.model.EmergencyCaseEvent

/**
 * Orders emergency case events by timestamp, breaking ties with the event's identifier.
 */
object EmergencyCaseEventComparator : Comparator<EmergencyCaseEvent> {
    /**
     * Returns zero only when both timestamp and identifier compare equal, so ordering of same-time
     * events is deterministic.
     */
    override fun compare(first: EmergencyCaseEvent, second: EmergencyCaseEvent): Int {
        val timeDiff = first.timestamp.compareTo(second.timestamp)
        if (timeDiff != 0) return timeDiff
        return first.identifier.compareTo(second.identifier)
    }
}
