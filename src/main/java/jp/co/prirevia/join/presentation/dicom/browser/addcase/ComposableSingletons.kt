/*
 * Wraps AddCaseScreen in one shared lambda shaped for a navigation destination; the back-stack
 * entry it receives goes unused.
 */
package jp.co.prirevia.join.presentation.dicom.browser.addcase

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletons {
    internal object AddCaseScreenKt {
        @JvmField
        val addCaseScreenLambda: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            AddCaseScreen()
        }
    }
}
