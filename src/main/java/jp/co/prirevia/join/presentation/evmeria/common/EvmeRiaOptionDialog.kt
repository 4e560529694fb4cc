/*
 * Lists the options for the case and protocol dialogs. Each has an id string, which click handlers
 * receive, and a string resource for its title.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import jp.co.prirevia.join.R

enum class EvmeRiaOptionDialog(val id: String, val title: Int) {
    MANAGE_CASE_ACCESS("manage_case_access", R.string.join_cases_manage_access),
    CLOSE_CASE("close_case", R.string.join_cases_close_action),
    REOPEN_CASE("designate_admin", R.string.join_cases_reopen_action),
    DICOM("dicom_list", R.string.dicom),
    VIEW_PROTOCOL_STEPS("view_protocol_steps", R.string.join_cases_view_steps_action),
    SET_AS_MAIN("set_as_main", R.string.join_cases_main_protocol_set),
    CANCEL("cancel", R.string.cancel)
}
