/*
 * Draws an icon built from the ic_video_call drawable resource, with no content description.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import jp.co.prirevia.join.R

internal val joinAppBarLambda4: @Composable () -> Unit =
    { Icon(p2.b_2.a(R.drawable.ic_video_call), null) }
