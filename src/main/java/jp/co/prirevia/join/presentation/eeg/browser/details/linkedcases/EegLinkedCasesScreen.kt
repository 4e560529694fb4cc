/*
 * Renders only the fixed text "Linked cases", with no parameters or state.
 */
package jp.co.prirevia.join.presentation.eeg.browser.details.linkedcases

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun EegLinkedCasesScreen() {
    Text("Linked cases")
}
