/*
 * Shows one full-width add button on the theme background with 16dp padding, and each tap calls
 * onClick. A spacer below takes the height of the navigation bar inset, which keeps the button
 * clear of the system bar.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AddContactButton(
    onClick: () -> Unit
) {
    val colors = MaterialTheme.colors
    // Centering only affects the spacer, because the button already fills the width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SafeButton(
            onClick = { onClick() },
            modifier = Modifier.fillMaxWidth().size(48.dp),
            content = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
        )
        // Spacer padded by the window insets
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
