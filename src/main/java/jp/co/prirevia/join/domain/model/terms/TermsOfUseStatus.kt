/*
 * Enum of status strings; the companion map turns a string back into its constant, or null when it
 * is unknown.
 */
package jp.co.prirevia.join.domain.model.terms

enum class TermsOfUseStatus(val value: String) {
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    PENDING("pending"),
    INVALID("invalid");

    companion object {
        val map = values().associateBy(TermsOfUseStatus::value)
    }
}
