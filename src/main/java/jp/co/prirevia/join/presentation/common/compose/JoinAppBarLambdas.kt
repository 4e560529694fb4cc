/*
 * Holds ready-made composable lambdas for app bar slots: back-arrow, call and video-call icons,
 * plus icon buttons that take those icon lambdas as their content. Nesting follows the references,
 * so joinAppBarLambda5 composes joinAppBarLambda3, which composes joinAppBarLambda2. Every click
 * handler here is an empty lambda, and every icon has a null content description.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

val joinAppBarLambda2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
}

/**
 * With enabled set to false, this button does not react to clicks.
 */
val joinAppBarLambda3: @Composable () -> Unit = {
    IconButton(onClick = {}, enabled = false, content = joinAppBarLambda2)
}

val joinAppBarLambda4: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_call), contentDescription = null)
}

/**
 * The RowScope receiver lets this fill a row-based actions slot. The first button's content is
 * itself a button.
 */
val joinAppBarLambda5: @Composable RowScope.() -> Unit = {
    IconButton(onClick = {}, content = joinAppBarLambda3)
    IconButton(onClick = {}, content = joinAppBarLambda4)
}

val joinAppBarLambda6: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
}

val joinAppBarLambda7: @Composable () -> Unit = {
    IconButton(onClick = {}, content = joinAppBarLambda6)
}

val joinAppBarLambda8: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_call), contentDescription = null)
}

val joinAppBarLambda9: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_video_call), contentDescription = null)
}
