/*
 * Route strings for the case details graph; CLINICAL_INFO is its start.
 */
package jp.co.prirevia.join.presentation.evmeria.details

enum class CaseDetailsNavHostDestination(val path: String) {
    CLINICAL_INFO("clinical_info"),
    CASE_INFO("case_info"),
    TIMELINE("timeline"),
}
