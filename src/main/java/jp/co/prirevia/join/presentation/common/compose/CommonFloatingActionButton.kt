/*
 * Shows a primary-coloured floating action button holding one drawable icon, which fades in and
 * out as isVisible changes and passes taps to onClick.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.AppColors

@Composable
fun CommonFloatingActionButton(
    isVisible: Boolean,
    @DrawableRes icon: Int,
    tint: Color = AppColors.white,
    onClick: () -> Unit = {},
) {
    // When isVisible becomes false, the button stays on screen until the fade-out ends and is then
    // removed from the layout.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        FloatingActionButton(
            onClick = onClick,
            backgroundColor = MaterialTheme.colors.primary,
        ) {
            // With a null contentDescription, the icon is treated as decorative and gets no spoken
            // label.
            Icon(
                painterResource(id = icon),
                contentDescription = null,
                tint = tint,
            )
        }
    }
}
