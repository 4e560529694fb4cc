/*
 * Builds the picture-in-picture call screen. PiPScreen reads the call view model's live data,
 * flows and call-control states, reduces them to plain values, and hands them to PiPScreenContent.
 * PiPScreenContent stacks an optional recording status line, a central area for video or an
 * avatar, and a fixed banner with an icon and text. The recording line appears only while a
 * recording status is set and the call is ongoing. The centre prefers a shared screen, then the
 * participant's video, then the avatar, and stays empty if none is available.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.shape.CircleShape
import androidx.lifecycle.viewmodel.compose.viewModel
import app.glide.transform.ImageSource
import app.theme.AppColors
import callrecord.CallRecordUiState
import com.twilio.video.VideoTrack
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.grid.ParticipantVideo
import jp.co.prirevia.join.presentation.call.record.CallRecordUiStatus
import jp.co.prirevia.join.presentation.call.record.RecordStatusContent
import jp.co.prirevia.join.presentation.common.compose.UserAvatar

@Composable
fun PiPScreen(
    callViewModel: CallViewModel = viewModel()
) {
    // The context is captured here so the derived banner text below can resolve resource ids
    // outside a composable call.
    val context = LocalContext.current
    val localUser = callViewModel.localUser.observeAsState()
    val primaryParticipant = callViewModel.primaryParticipantState.observeAsState()
    val callRecordUiState = callViewModel.uiStateFlow.collectAsState()
    val avatarDisplayState = callViewModel.avatarDisplayState.observeAsState()
    val cameraIconState = callViewModel.callControls.cameraIconState

    // The banner label is either a string resource id or plain text
    val bannerLabel = callViewModel.callControls.statusTextState
    // The derived state re-runs only when statusTextState changes. An Int is looked up as a string
    // resource, a String is used as is, and any other value, including null, yields an empty
    // banner.
    val bannerText by remember {
        derivedStateOf {
            when (val result = bannerLabel.value) {
                is Int -> context.getString(result)
                is String -> result
                else -> ""
            }
        }
    }

    // The recording state is passed as State rather than as a value, so the derived flag inside
    // PiPScreenContent tracks it. A missing local user counts as not sharing, with no screen
    // track.
    PiPScreenContent(
        callRecordUiState,
        localUser.value?.isScreenShared ?: false,
        localUser.value?.screenTrack,
        primaryParticipant.value?.videoTrack,
        avatarDisplayState.value,
        cameraIconState.value,
        bannerText
    )
}

@Composable
fun PiPScreenContent(
    callRecordUiState: State<CallRecordUiState>,
    isScreenShared: Boolean,
    screenTrack: VideoTrack?,
    videoTrack: VideoTrack?,
    dominantAvatar: ImageSource?,
    bannerIcon: Int,
    bannerText: String
) {
    // Both conditions must hold, and a null callStatus hides the recording line even when a
    // recording status is set.
    val showRecording by remember {
        derivedStateOf {
            callRecordUiState.value.callRecordUiStatus != CallRecordUiStatus.NONE && callRecordUiState.value.callStatus?.isOngoingCall() == true
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showRecording) {
            // Only RECORDING shows the duration text. Any status other than the three listed shows
            // an empty label.
            val statusText = when (callRecordUiState.value.callRecordUiStatus) {
                CallRecordUiStatus.LOADING -> stringResource(id = R.string.join_loading)
                CallRecordUiStatus.RECORDING -> callRecordUiState.value.duration
                CallRecordUiStatus.SAVING -> stringResource(id = R.string.join_saving)
                else -> ""
            }
            RecordStatusContent(
                modifier = Modifier
                    .padding(top = 8.dp),
                content = statusText,
                fontSize = 12.sp
            )
        }
        // weight(1f, true) makes the box take all height left between the recording line and the
        // banner.
        Box(
            modifier = Modifier
                .weight(1f, true)
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // A shared screen wins only when the flag is set and its track exists. Sharing without
            // a track falls back to the participant's video.
            if (isScreenShared && screenTrack != null) {
                ParticipantVideo(screenTrack, isFill = false)
            } else if (videoTrack != null) {
                ParticipantVideo(videoTrack, isFill = false)
            } else if (dominantAvatar != null) {
                // The avatar shrinks from 100dp to 80dp while the recording line is shown, leaving
                // room in the smaller window.
                UserAvatar(
                    dominantAvatar.url,
                    if (showRecording) Modifier
                        .size(80.dp)
                        .clip(CircleShape) else Modifier
                        .size(100.dp)
                        .clip(CircleShape),
                    dominantAvatar.placeHolder
                )
            }
        }
        PiPBanner(bannerIcon, bannerText)
    }
}

@Composable
fun PiPBanner(icon: Int, text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(AppColors.black)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon id comes from cameraIconState and is loaded as a drawable resource.
        val painter = painterResource(icon)
        Icon(painter = painter, contentDescription = null, tint = AppColors.white)
        // The text is kept to one ellipsized line so long status text fits within the 48dp banner.
        Text(
            text = text,
            color = AppColors.white,
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
