/*
 * Maps each case screen to a route path string and a string resource for its name, and turns an
 * incoming path back into a screen.
 */
package jp.co.prirevia.join.presentation.evmeria.common

import jp.co.prirevia.join.R

/**
 * screenName holds a string resource id. DETAILS, ADD_NOTE and MANAGE_ACCESS share the same id, so
 * it cannot tell screens apart.
 */
enum class CaseScreen(val path: String, val screenName: Int) {
    DETAILS("details", R.string.join_chat_case_details_action),
    ADD_NOTE("add_notes", R.string.join_chat_case_details_action),
    PROTOCOL_STEPS("protocol_steps", R.string.join_cases_steps),
    ADD_PROTOCOL_STEP("add_protocol_step", R.string.join_cases_action_add_step),
    EDIT_PROTOCOL_STEP("edit_step", R.string.join_cases_action_update_step),
    ADD_PROTOCOL("add_protocol", R.string.join_cases_action_add_protocol),
    MANAGE_ACCESS("manage_access", R.string.join_chat_case_details_action),
    SORT_FILTER_EVENTS("sort_filter_events", R.string.join_case_timeline_filter_event),
    EDIT("edit", R.string.join_cases_update_case_title),
    SHARE("share", R.string.join_cases_share_action),
    TRANSFER("transfer", R.string.join_cases_transfer_action),
    ADD_PROTOCOL_STEP_DETAILS("add_protocol_step_details", R.string.join_cases_action_add_step),
    ADD_PROTOCOL_STEP_STEPS("add_protocol_step_steps", R.string.join_cases_action_add_step),
    VIEW_LOCATION("locations", R.string.view_location), CASE_ACCESS(
        "case_access",
        R.string.join_cases_access_title
    );

    companion object {
        /**
         * Builds a path-to-screen map on each call and looks up destination. An unknown path such
         * as "notes" falls back to DETAILS, and so does an empty one.
         */
        fun fromPath(destination: String) =
            CaseScreen.values().associateBy { it.path }[destination]
                ?: CaseScreen.DETAILS
    }
}
