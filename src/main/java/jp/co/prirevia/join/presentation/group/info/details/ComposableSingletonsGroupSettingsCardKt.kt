/*
 * Supplies a chevron icon for the group settings card and a preview of that card. lambda-2 renders
 * GroupSettingsCard with its default arguments. lambda-3 wraps that card in a Surface and reuses
 * the lambda-2 instance from the object as its content, so both previews always show the same
 * card.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.theme.themedSurface

object ComposableSingletonsGroupSettingsCardKt {

    /**
     * The icon is drawn without a colour filter, so it keeps the drawable's own colours.
     */
    val `lambda-1`: @Composable() () -> Unit = {
        val iconRes = R.drawable.ic_chevron_right
        Image(
            painter = painterResource(
                id = iconRes),
            contentDescription = ""
            )

    }

    /**
     * No arguments are passed, so GroupSettingsCard runs with whatever defaults its parameters
     * declare.
     */
    val `lambda-2`: @Composable() () -> Unit = {
        GroupSettingsCard(
            )

    }

    /**
     * Wraps lambda-2 in a Surface, so the card is drawn on the .themedSurface colour.
     */
    val `lambda-3`: @Composable() () -> Unit = {
        Surface(
            color = MaterialTheme.colors.themedSurface,
            content = ComposableSingletonsGroupSettingsCardKt.`lambda-2`
            )

    }
}
