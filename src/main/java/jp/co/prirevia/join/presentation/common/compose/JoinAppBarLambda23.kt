/*
 * Shows the search-participant label as text, reading the string resource through the
 * composition's current Context rather than through a Compose resource helper.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import jp.co.prirevia.join.R

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda23 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        LocalContext.current.run {
            Text(text = getString(R.string.join_call_search_participant))
        }
    }
}
