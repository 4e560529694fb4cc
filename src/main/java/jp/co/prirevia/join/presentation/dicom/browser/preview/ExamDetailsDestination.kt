/*
 * Maps each preview sub-screen to a route string used for navigation and a string resource for its
 * title. Details is the start destination of the nested host.
 */
package jp.co.prirevia.join.presentation.dicom.browser.preview

import jp.co.prirevia.join.R

enum class ExamDetailsDestination(
    val route: String,
    val titleRes: Int,
) {
    Details(
        route = "details",
        titleRes = R.string.join_call_history_detail,
    ),
    LinkedCases(
        route = "linked_cases",
        titleRes = R.string.join_exams_linked_cases,
    ),
    AddCase(
        route = "add_case",
        titleRes = R.string.join_exam_link_case,
    ),
}
