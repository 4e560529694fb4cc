/*
 * Wraps CallHistoryScreen in a lambda; the second lambda renders it inside JoinTheme.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.compose.runtime.Composable
import jp.co.prirevia.join.theme.JoinTheme

val callsFragmentLambda: @Composable () -> Unit = {
    CallHistoryScreen()
}

val themedLambda: @Composable () -> Unit = {
    JoinTheme {
        callsFragmentLambda()
    }
}
