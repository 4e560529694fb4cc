/*
 * Renders the header of a call screen: a large dominant avatar, a row of small avatars for the
 * other participants, a one-line title and a status line. The first CallParticipantDetails
 * overload does all the layout from plain values. The no-argument overload reads CallViewModel
 * LiveData, drops the local participant and passes the rest to the first overload, but only for
 * certain call statuses. CallParticipantSmallAvatar and DominantAvatar both delegate to
 * UserAvatar. They differ in box size and in whether a placeholder is passed.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.call.ongoing.CallStyles
import app.glide.transform.ImageSource
import app.group.Group
import app.theme.AppFonts
import app.mivalia.Participant
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.domain.model.call.joinParticipantNames
import jp.co.prirevia.join.presentation.common.compose.UserAvatar

/**
 * elapsedTime is shown only when callStatus is IN_CALL, and callMediaType only picks between audio
 * and video wording for INCOMING, so both are ignored in every other status.
 */
@Composable
fun CallParticipantDetails(
    participants: List<Participant>,
    elapsedTime: String,
    dominantParticipant: Participant? = null,
    dominantAvatar: ImageSource? = null,
    group: Group? = null,
    callStatus: JoinCallStatus? = null,
    callMediaType: RtcMediaType = RtcMediaType.AUDIO,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(100.dp))
        // With no dominant avatar nothing is drawn here, but the 100dp and 16dp spacers still keep
        // the title at the same height.
        dominantAvatar?.let { DominantAvatar(avatar = it) }

        Spacer(modifier = Modifier.height(16.dp))
        // A lone participant gets no small-avatar row; they appear only through the dominant
        // avatar and the title.
        if (participants.size > 1) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Counts the participants eligible for the row, subtracting one when a dominant
                // participant is given, since that participant is skipped below by twilioId.
                var remainingParticipants =
                    if (dominantParticipant == null) participants.size else participants.size - 1
                var shownCount = 0
                for (index in participants.indices) {
                    if (participants[index].twilioId != dominantParticipant?.twilioId) {
                        // The 10dp gap goes before every item after the first, so the count chip
                        // also gets one.
                        if (shownCount != 0) {
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        shownCount++
                        // only 3 avatars are shown, the rest as a count of the remaining participants,
                        // but when there are only 4 avatar, it is accommodated as it is.
                        if (shownCount > 3) {
                            // Example: five participants with one dominant gives
                            // remainingParticipants 4, so the fourth slot shows a fourth avatar
                            // instead of a "1 more" chip.
                            if (remainingParticipants == 4) {
                                CallParticipantSmallAvatar(participant = participants[index])
                            } else {
                                // Example: six participants with one dominant gives 5 here, and
                                // after three avatars the chip shows 5 - 3 = 2.
                                remainingParticipants -= (3)
                                MoreParticipants(
                                    nbMore = remainingParticipants,
                                    fontSize = 12.sp,
                                    modifier = CallStyles.overlayBackground
                                )
                            }
                            // Ends the loop at the fourth slot, so the row never holds more than
                            // four items.
                            break
                        }
                        // Reached only for the first three eligible participants, because the
                        // fourth slot always breaks out above.
                        CallParticipantSmallAvatar(participants[index])
                    }
                }
            }
            Spacer(modifier = Modifier.height(32.dp))
        }

        // A group name wins over the joined participant names, even when the group has only one
        // other participant.
        val title = group?.name ?: participants.joinParticipantNames()

        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 32.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(8.dp))
        //status
        val isGroup = (group != null) || participants.size > 1
        // With a null status, no status line is drawn under the title.
        callStatus?.let {
            if (callStatus == JoinCallStatus.INCOMING) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isGroup is true for a group chat even with one participant, so that case
                    // still gets the group wording.
                    val textId = if (isGroup) {
                        when (callMediaType) {
                            RtcMediaType.AUDIO -> R.string.join_call_audio_group
                            RtcMediaType.VIDEO -> R.string.join_call_video_group
                        }
                    } else {
                        when (callMediaType) {
                            RtcMediaType.AUDIO -> R.string.join_call_status_incoming_audio
                            RtcMediaType.VIDEO -> R.string.join_call_status_incoming_video
                        }
                    }
                    Image(
                        painter = painterResource(id = R.drawable.ic_join_small_logo),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = textId),
                        modifier = Modifier.alpha(0.6f),
                        color = Color.White
                    )
                }
            } else {
                // Every status not listed, including any added to JoinCallStatus later, falls
                // through to the ended text.
                val statusText: String = when (callStatus) {
                    JoinCallStatus.CALLING ->
                        if (isGroup)
                            stringResource(id = R.string.join_call_calling_group)
                        else
                            stringResource(id = R.string.join_call_status_calling)
                    // Only this branch shows a live value instead of a string resource.
                    JoinCallStatus.IN_CALL -> elapsedTime
                    JoinCallStatus.CANCELED -> stringResource(id = R.string.join_call_canceled)
                    JoinCallStatus.NO_ANSWER -> stringResource(id = R.string.join_call_no_answer)
                    JoinCallStatus.MISSED -> stringResource(id = R.string.join_call_status_missed_call)
                    JoinCallStatus.USER_BUSY -> stringResource(id = R.string.join_call_error_receiver_on_call)
                    else -> stringResource(id = R.string.join_call_ended)
                }

                Text(
                    text = statusText,
                    modifier = Modifier.alpha(0.6f),
                    color = Color.White
                )
            }
        }
    }
}

@Composable
fun CallParticipantDetails(callViewModel: CallViewModel = viewModel()) {
    // The empty initial list lets the filter below run before the first emission.
    val participants by callViewModel.participants.observeAsState(initial = emptyList())
    val groupChat by callViewModel.groupChat.observeAsState()
    val avatarDisplayState by callViewModel.avatarDisplayState.observeAsState()
    val primaryParticipantState by callViewModel.primaryParticipantState.observeAsState()
    val callStatusState by callViewModel.callStatusLive.observeAsState()
    val mediaType = callViewModel.callMetadata.observeAsState(RtcMediaType.AUDIO)
    val title = callViewModel.displayTitle.observeAsState("")
    // localTwilioId is read through .value rather than observed, so a change to it alone does not
    // trigger recomposition.
    val filteredParticipants = participants.filter { it.twilioId != callViewModel.localTwilioId.value }
    callStatusState?.let {
        // In any other status this composable emits nothing at all.
        if (it.isCalling() || it.isIncomingCall() || it.isEnded()) {
            // displayTitle is passed as elapsedTime, so it is the text that appears when the
            // status is IN_CALL.
            CallParticipantDetails(
                participants = filteredParticipants,
                elapsedTime = title.value,
                dominantParticipant = primaryParticipantState,
                dominantAvatar = avatarDisplayState,
                group = groupChat,
                callStatus = callStatusState,
                callMediaType = mediaType.value
            )
        }
    }
}

@Composable
fun CallParticipantSmallAvatar(participant: Participant) {
    // No placeholder is passed here, unlike DominantAvatar, so UserAvatar's own default applies
    // when avatarUrl has no image.
    UserAvatar(
        avatarData = participant.avatarUrl,
        modifier = CallStyles.borderedBoxSize32
    )
}

@Composable
fun DominantAvatar(avatar: ImageSource) {
    // Both the URL and the placeholder come from the ImageSource, drawn in the 100dp bordered box.
    UserAvatar(
        avatarData = avatar.url,
        placeHolderResId = avatar.placeHolder,
        modifier = CallStyles.borderedBoxSize100
    )
}
