/*
 * Recording states, each paired with the string used for it in JSON.
 */
package jp.co.prirevia.join.domain.model.call

enum class CallRecordingStatus(val value: String) {
    IN_PROGRESS("in-progress"),
    ENDED("ended"),
    PROCESSING("processing"),
    COMPLETED("completed"),
    FAILED("failed"),
    DELETED("deleted");

    companion object {
        /**
         * Finds a status by that string; an unknown string gives null.
         */
        val map = values().associateBy { it.value }
    }
}
