/*
 * Holds a composable lambda that draws the ic_add_case drawable as an Icon, with the painter
 * loaded through painterResource during composition.
 */
package jp.co.prirevia.join.presentation.group.info.quadara

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

internal val addCaseIconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_add_case), contentDescription = "")
}
