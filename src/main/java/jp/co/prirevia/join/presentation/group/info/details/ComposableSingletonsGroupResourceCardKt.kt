/*
 * Builds the icon and preview content around GroupResourceCard. lambda-1 draws the chevron tinted
 * black and lambda-2 draws it untinted. lambda-3 renders the card with a true flag and five no-op
 * callbacks, and lambda-4 wraps lambda-3 in a Surface, reading it from this object when it
 * composes.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R
import app.theme.AppColors

object ComposableSingletonsGroupResourceCardKt {

    val `lambda-1`: @Composable() () -> Unit = {
        val iconRes = R.drawable.ic_chevron_right
        Image(
            painter = painterResource(
                id = iconRes),
            contentDescription = "",
            colorFilter = ColorFilter.tint(
                color = AppColors.black,
                blendMode = BlendMode.SrcIn
                )
            )

    }

    val `lambda-2`: @Composable() () -> Unit = {
        val iconRes = R.drawable.ic_chevron_right
        Image(
            painter = painterResource(
                id = iconRes),
            contentDescription = ""
            )

    }

    /**
     * The arguments are positional, so their meaning follows the parameter order of
     * GroupResourceCard, and the five empty lambdas make every callback do nothing.
     */
    val `lambda-3`: @Composable() () -> Unit = {
        GroupResourceCard(
            true,
            { },
            { },
            { },
            { },
            { }
            )

    }

    val `lambda-4`: @Composable() () -> Unit = {
        Surface(
            color = MaterialTheme.colors.a(),
            content = ComposableSingletonsGroupResourceCardKt.`lambda-3`
            )
    }
}
