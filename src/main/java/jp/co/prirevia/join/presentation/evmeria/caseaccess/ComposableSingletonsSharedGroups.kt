/*
 * Holds one shared composable lambda that draws the visibility-off icon, tinted white on a blue
 * rounded square with padding. Keeping it in a single object field means every use refers to the
 * same lambda instance.
 */
package jp.co.prirevia.join.presentation.evmeria.caseaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import jp.co.prirevia.join.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSharedGroups {

    /**
     * JvmField exposes the lambda as a static field with no getter. The null content description
     * makes accessibility services treat the icon as decorative.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_visibility_off),
            modifier = Modifier
                .background(AppColors.primaryBlue, RoundedCornerShape(6.dp))
                .padding(12.dp),
            tint = AppColors.white, contentDescription = null
        )
    }
}
