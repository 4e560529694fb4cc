/*
 * Maps a timeline loading error code to a placeholder screen. -2 shows the no-connection screen,
 * 40 and 71 show a no-permission message, 1000 shows an event-type message, and any other code
 * falls back to a generic service-unavailable screen.
 */
package jp.co.prirevia.join.presentation.evmeria.details.timeline

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen

@Composable
fun TimelineLoadingErrorPlaceHolder(errorCode: Int) {
    when (errorCode) {
        -2 -> PlaceHolderScreen(
            R.drawable.ic_no_connection,
            R.string.no_connectivity
        )

        40, 71 -> PlaceHolderScreen(
            imageRes = R.drawable.ic_loading_cases,
            titleRes = R.string.you_have_no_permission,
            descriptionRes = R.string.join_error_no_group_member

        )

        // This branch passes only an image and a description, with no title.
        1000 -> PlaceHolderScreen(
            imageRes = R.drawable.ic_loading_cases,
            descriptionRes = R.string.join_cases_error_timeline_event_type
        )
        else -> PlaceHolderScreen(
            imageRes = R.drawable.ic_api_error,
            titleRes = R.string.unknown_error,
            descriptionRes = R.string.join_error_service_unavailable
        )
    }
}
