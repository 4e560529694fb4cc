/*
 * Draws the video-call drawable as an icon; the null content description makes accessibility
 * services treat it as decorative.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.co.prirevia.join.R

@Suppress("ktlint:standard:function-naming")
internal object JoinAppBarLambda24 {
    @JvmStatic
    @Composable
    operator fun invoke() {
        Icon(painterResource(id = R.drawable.ic_video_call), contentDescription = null)
    }
}
