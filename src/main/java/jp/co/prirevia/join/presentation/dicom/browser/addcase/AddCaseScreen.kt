/*
 * Renders a placeholder screen: a box filling all available space with one literal text label, not
 * a string resource.
 */
package jp.co.prirevia.join.presentation.dicom.browser.addcase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AddCaseScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        Text(text = "Add Case Link")
    }
}
