/*
 * Draws a back-arrow icon button that calls the supplied handler when tapped.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class CallDetailBackButton(private val onBackPressed: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onBackPressed, so recompositions reuse one click lambda and build a new one
        // only when the handler changes.
        IconButton(remember(onBackPressed) { { onBackPressed.invoke() } }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
