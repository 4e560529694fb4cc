/*
 * Declares three case-detail tabs in declaration order, each holding the string resource id of its
 * title.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import jp.co.prirevia.join.R

enum class CaseDetailsTab(val title: Int) {
    CLINICAL_INFO(R.string.join_cases_section_clinical_info),
    CASE_INFO(R.string.join_cases_section_case_info),
    TIMELINE(R.string.join_cases_section_timeline)
}
