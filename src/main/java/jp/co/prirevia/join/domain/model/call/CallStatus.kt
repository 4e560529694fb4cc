/*
 * Server call states, each paired with its JSON string.
 */
package jp.co.prirevia.join.domain.model.call

enum class CallStatus(val value: String) {
    COMPLETED("completed"),
    IN_PROGRESS("in-progress"),
    FAILED("failed"),
    CANCELED("canceled"),
    CALLING("calling");

    companion object {
        /**
         * An unknown string maps to null.
         */
        val map = values().associateBy { it.value }
    }
}
