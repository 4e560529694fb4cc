/*
 * Picks one of two full-screen error layouts from an integer error code, and gives either one the
 * same system-bars padding.
 */
package jp.co.prirevia.join.presentation.user_contact.composables

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.APIErrorLayout
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout

@Composable
fun UserErrorScreen(errorCode: Int) {
    // The padding is built once and passed to whichever branch runs, so both layouts keep clear of
    // the system bars.
    val padding = Modifier.systemBarsPadding()
    // Only the exact value -2 selects the no-connection layout; every other code, including 0,
    // goes to the generic user-load error.
    if (errorCode == -2) {
        NoConnectionLayout(
            modifier = padding
        )
    } else {
        APIErrorLayout(
            errorTitle = stringResource(id = R.string.error),
            errorDescription = stringResource(id = R.string.could_not_load_user_information),
            modifier = padding
        )
    }
}
