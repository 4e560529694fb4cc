/*
 * Chooses which PlaceHolderScreen a case list shows when loading fails or yields nothing, picking
 * drawable, title and optional description from an error code or from the search, filter, open and
 * action flags.
 */
package jp.co.prirevia.join.presentation.common.compose.evmeria

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.group.info.CaseAction

@Composable
fun CaseLoadingErrorPlaceHolder(errorCode: Int) {
    // Any code other than -2 or 40 falls through to the generic unknown-error screen.
    when (errorCode) {
        -2 -> PlaceHolderScreen(
            R.drawable.ic_no_connection,
            titleRes = R.string.no_connectivity
        )
        40 -> PlaceHolderScreen(
            R.drawable.ic_loading_cases,
            titleRes = R.string.you_have_no_permission,
            descriptionRes = R.string.join_error_no_group_member
        )
        else -> PlaceHolderScreen(
            R.drawable.ic_api_error,
            titleRes = R.string.unknown_error,
            descriptionRes = R.string.join_error_service_unavailable
        )
    }
}

@Composable
fun EmptyCasePlaceHolder(
    isOpen: Boolean,
    isSearching: Boolean,
    hasFilter: Boolean,
    caseAction: CaseAction = CaseAction.DETAILS
) {
    // Search or filter wins over isOpen and caseAction; isSearching=true with isOpen=true still
    // shows the no-results screen.
    if (isSearching || hasFilter) {
        PlaceHolderScreen(
            R.drawable.ic_empty_search,
            titleRes = R.string.join_placeholder_no_results
        )
    } else {
        // The body is passed only when isOpen is true and caseAction is DETAILS; otherwise
        // descriptionRes is null.
        PlaceHolderScreen(
            R.drawable.ic_loading_cases,
            titleRes = R.string.join_cases_placeholder_empty_title,
            descriptionRes = if (isOpen && caseAction == CaseAction.DETAILS)
                R.string.join_cases_placeholder_empty_body
            else null
        )
    }
}
