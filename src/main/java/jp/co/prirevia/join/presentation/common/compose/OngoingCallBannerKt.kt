/*
 * Draws a full-width black, 40dp banner for a call in progress. A weighted left group shows the
 * call-type icon, a bold ongoing-call label and the duration text. The right group shows a Join
 * label and a chevron and is dimmed while the call is being joined. A tap anywhere on the banner
 * calls the supplied callback with the current Context. All inputs are plain parameters, so the
 * banner holds no state of its own.
 */
@file:JvmName("OngoingCallBannerKt")

package jp.co.prirevia.join.presentation.common.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.RtcMediaType

@Composable
internal fun OngoingCallBanner(
    mediaType: RtcMediaType,
    callDuration: String,
    isJoiningThisOngoingCall: Boolean,
    onJoinOngoingCallClick: (Context) -> Unit,
) {
    // The Context is read from the composition so the click lambda can pass it on; a composable
    // local cannot be read inside the click handler itself.
    val context = LocalContext.current
    // Only AUDIO gets the phone icon; every other media type falls through to the video-call icon.
    val callIcon = if (mediaType == RtcMediaType.AUDIO) {
        R.drawable.ic_call
    } else {
        R.drawable.ic_video_call
    }
    Surface(color = AppColors.black, contentColor = AppColors.white) {
        // Click handling sits before the padding, so the whole 40dp strip, padding included, is
        // the touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clickable { onJoinOngoingCallClick(context) }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this group all width the Join group does not need, which pins Join
            // to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = callIcon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(AppColors.white),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The 2dp bottom padding lifts the text slightly against the 20dp icon, since the
                // row centres by the box and not the glyphs.
                Text(
                    text = stringResource(id = R.string.join_call_ongoing),
                    modifier = Modifier.padding(bottom = 2.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.brownFontFamily,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The duration string is shown exactly as given; an empty string leaves only the
                // 8dp gap after the label.
                Text(
                    text = callDuration,
                    fontSize = 12.sp
                )
            }
            // Dimmed while this call is already being joined
            Row(
                modifier = Modifier.alpha(if (isJoiningThisOngoingCall) 0.3f else 1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dimming only changes opacity; the clickable modifier on the outer row is
                // unchanged, so a tap still calls the callback.
                Text(
                    text = stringResource(id = R.string.join),
                    modifier = Modifier.padding(bottom = 2.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.brownFontFamily,
                )
                Image(
                    painter = painterResource(id = R.drawable.exo_ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(AppColors.white),
                )
            }
        }
    }
}
