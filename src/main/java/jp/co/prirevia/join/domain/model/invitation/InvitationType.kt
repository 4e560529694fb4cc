/*
 * Maps invitation-type strings to enum values through a lookup map built once.
 */
package jp.co.prirevia.join.domain.model.invitation

enum class InvitationType(
    val value: String
) {
    GROUP("group"),
    USER("user"),
    TENANT("tenant"),
    UNKNOWN("unknown");

    companion object {

        private val map = values().associateBy { it.value }

        /**
         * Returns null for an unmatched string; only the literal "unknown" gives UNKNOWN.
         */
        fun from(value: String) = map[value]
    }
}
