/*
 * Draws the call drawable as an icon; with a null content description, accessibility services
 * treat it as decorative.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda28 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        Icon(painterResource(id = R.drawable.ic_call), contentDescription = null)
    }
}
