/*
 * The case precedence choices, each with its stored string value and label resource; the values
 * are the option keys of the precedence dropdown.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import jp.co.prirevia.join.R

enum class Precedence(val value: String, val localisedKey: Int) {
    OUTPATIENT("outpatient", R.string.join_cases_case_info_precedence_outpatient),
    INPATIENT("in_patient", R.string.join_cases_case_info_precedence_inpatient),
    EMERGENCY("emergency", R.string.join_cases_case_info_precedence_emergency),
    OTHER("unknown", R.string.other);

    companion object {
        /**
         * Unknown strings fall back to OTHER, so "day_care" gives OTHER, the same constant that
         * "unknown" gives.
         */
        fun fromValue(type: String): Precedence {
            return map[type] ?: OTHER
        }

        /**
         * Built once from each constant's value, so a lookup needs no scan of the constants.
         */
        private val map = mutableMapOf<String, Precedence>().apply {
            enumValues<Precedence>().forEach {
                set(it.value, it)
            }
        }
    }
}
