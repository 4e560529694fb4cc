package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable

// Close icon used by the step fields
internal val closeIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Close, contentDescription = null)
}
