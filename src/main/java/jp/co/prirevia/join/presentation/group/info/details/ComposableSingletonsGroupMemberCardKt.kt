/*
 * Holds a single chevron-right icon lambda for the group member card, drawn with Image from the
 * drawable resource with no colour filter, so the icon keeps its own colours.
 */
package jp.co.prirevia.join.presentation.group.info.details

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

object ComposableSingletonsGroupMemberCardKt {

    val `lambda-1`: @Composable() () -> Unit = {
        val iconRes = R.drawable.ic_chevron_right
        Image(
            painter = painterResource(
                id = iconRes),
            contentDescription = ""
            )

    }
}
