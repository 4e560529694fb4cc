/*
 * Holds a composable lambda that shows EegLinkedCasesScreen without reading its NavBackStackEntry
 * argument, so any entry gets the same screen.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details.linkedcases

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object ComposableSingletons {
    val `lambda-1`: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry: NavBackStackEntry ->

        EegLinkedCasesScreen()
        
    }
}
