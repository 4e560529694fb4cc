/*
 * Shared Compose modifiers for round call elements: a one-dp circular border, bordered circles of
 * 100 and 32 dp clipped to a circle, and a semi-transparent black 32 dp circle for overlays.
 */
package app.call.ongoing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object CallStyles {
    val borderStyle = Modifier.border(1.dp, AppColors.borderColor, CircleShape)
    /**
     * Built on borderStyle, so the border comes before size and clip in the chain; Compose applies
     * modifiers in that order.
     */
    val borderedBoxSize100 = borderStyle.size(100.dp).clip(CircleShape)
    val borderedBoxSize32 = borderStyle.size(32.dp).clip(CircleShape)
    val overlayBackground = Modifier.size(32.dp).background(Color(0x99000000), CircleShape)
}
