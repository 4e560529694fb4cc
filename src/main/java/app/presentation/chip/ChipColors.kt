package app.presentation.chip

import androidx.compose.ui.graphics.Color

/**
 * All three colors are held as Compose Color values.
 */
class ChipColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color
)
