/*
 * Yes, no and unknown choices, each with a stored string id and a display string.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import jp.co.prirevia.join.R

enum class BooleanOptions(val id: String, @androidx.annotation.StringRes val stringRes: Int) {
    YES("true", R.string.yes),
    NO("false", R.string.join_no),
    UNKNOWN("unknown", R.string.unknown),
    ;

    companion object {
        /**
         * Looks up an option by its stored id; an unmatched id returns null.
         */
        val map = values().associateBy { it.id }
    }
}
