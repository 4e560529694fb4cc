/*
 * Maps an error code to a full-screen placeholder with an image, a title and, for every code
 * except -2, a description.
 */
package jp.co.prirevia.join.presentation.eeg.browser.list

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen

@Composable
internal fun EegLoadingError(errorCode: Int) {
    when (errorCode) {
        -2 -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_no_connection,
                titleRes = R.string.no_connectivity
            )
        }

        // Codes 89 and 88 share the same image and title and differ only in the description text.
        89 -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_eeg_empty,
                titleRes = R.string.you_have_no_permission,
                descriptionRes = R.string.phr_no_tenant_member
            )
        }

        88 -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_eeg_empty,
                titleRes = R.string.you_have_no_permission,
                descriptionRes = R.string.tenant_permission_error
            )
        }

        else -> {
            // Any other code, including any other negative value, shows the generic unknown-error
            // screen.
            PlaceHolderScreen(
                imageRes = R.drawable.ic_api_error,
                titleRes = R.string.unknown_error,
                descriptionRes = R.string.join_error_service_unavailable
            )
        }
    }
}
