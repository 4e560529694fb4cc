/*
 * Holds two icon lambdas for the members screen: the filled back arrow from the Material icon set
 * and the ic_invite_user drawable, loaded through painterResource.
 */
package jp.co.prirevia.join.presentation.group.info.members

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

/**
 * A null contentDescription makes accessibility services treat the arrow as decorative.
 */
val screenIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null
    )
}

val inviteIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_invite_user),
        contentDescription = ""
    )
}
