/*
 * Provides two chevron-right icon lambdas for the group manage card. Their bodies are identical:
 * each loads the drawable through painterResource and draws it with Image without any colour
 * filter.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

object ComposableSingletonsGroupManageCardKt {

    /**
     * painterResource has to run inside composition, so the icon is loaded within the lambda
     * rather than kept in a field.
     */
    val `lambda-1`: @Composable() () -> Unit = {
        val iconRes = R.drawable.ic_chevron_right
        Image(
            painter = painterResource(
                id = iconRes),
            contentDescription = ""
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
}
