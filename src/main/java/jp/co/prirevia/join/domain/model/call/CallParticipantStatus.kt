/*
 * Call participant states, each paired with a lowercase string value; IN_CALL uses a hyphen.
 */
package jp.co.prirevia.join.domain.model.call

enum class CallParticipantStatus(val value: String) {
    CALLING("calling"),
    IN_CALL("in-call"),
    MISSED("missed"),
    REJECTED("rejected"),
    ENDED("ended"),
    BUSY("busy"),
    CANCELED("canceled"),
}
