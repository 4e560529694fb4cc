/*
 * Provides two Compose buttons that wrap Material's Button and OutlinedButton with the app's
 * defaults: a blue background with white content, muted gray when disabled, and the theme's small
 * shape. Both lay out the same content, an optional leading icon followed by a bold, uppercased
 * label in the brown font family, and pass the click handler straight through.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppFonts
import androidx.compose.ui.graphics.Shape

/**
 * Filled button; the label comes from a string resource id, and caller-supplied colors replace the
 * default palette as a whole.
 */
@Composable
fun JoinButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    iconResource: Int? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppColors.primaryBlue,
        contentColor = AppColors.white,
        disabledBackgroundColor = AppColors.mutedGray,
        disabledContentColor = AppColors.white,
    ),
    shape : Shape = MaterialTheme.shapes.small,
    enabled : Boolean = true,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        shape = shape
    ) {

        // The icon and its 8dp gap are drawn only when iconResource is non-null; the null content
        // description leaves the label as the only text announced.
        iconResource?.let {
            Icon(
                painter = painterResource(id = iconResource),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        // The label is uppercased after lookup, so resources can stay in normal case; the 2dp
        // bottom padding sits below the text inside the button's centered row.
        Text(
            text = stringResource(id = textRes).uppercase(),
            modifier = Modifier.padding(
                bottom = 2.dp
            ),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
    }
}

/**
 * Outlined variant that also accepts elevation and border; its default colors are the same filled
 * blue palette as JoinButton, so only the outline differs unless colors are passed.
 */
@Composable
fun JoinOutlinedButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    iconResource: Int? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppColors.primaryBlue,
        contentColor = AppColors.white,
        disabledBackgroundColor = AppColors.mutedGray,
        disabledContentColor = AppColors.white,
    ),
    shape : Shape = MaterialTheme.shapes.small,
    enabled : Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        interactionSource = remember {
            MutableInteractionSource()
        },
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors
    ) {

        iconResource?.let {
            Icon(
                painter = painterResource(id = iconResource),
                contentDescription = null
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        Text(
            text = stringResource(id = textRes).uppercase(),
            modifier = Modifier.padding(
                bottom = 2.dp
            ),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
    }
}
