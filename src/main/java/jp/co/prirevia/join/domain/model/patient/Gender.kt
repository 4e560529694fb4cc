/*
 * Converts gender strings to Gender values through a lookup map built once.
 */
package jp.co.prirevia.join.domain.model.patient

enum class Gender(val value: String) {
    MALE("male"),
    FEMALE("female"),
    OTHER("other"),
    UNKNOWN("unknown");

    companion object {

        private val map = values().associateBy { it.value }

        /**
         * An unmatched or differently cased string gives UNKNOWN rather than null.
         */
        fun fromValue(gender: String) = map[gender] ?: UNKNOWN
    }
}
