/*
 * Builds the call details screen in Jetpack Compose: a top bar with a back arrow, an optional
 * banner for an ongoing group call, and a scrolling list built from the call detail and its
 * recordings. CallDetailsScreen collects state from CallDetailsViewModel (LiveData, StateFlow and
 * a lifecycle-aware Flow) and hands it to the stateless CallDetailContent, turning taps into
 * activity launches or view model calls. The one ScaffoldState remembered there goes both to the
 * list content and to the recording-deletion handler. CallActions, CallParticipantItem and
 * CallSummary are standalone pieces that render one part of a CallDetail and report taps through
 * callbacks.
 */
package jp.co.prirevia.join.presentation.call.details

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.CallParticipantStatus
import jp.co.prirevia.join.domain.model.call.CallRecording
import jp.co.prirevia.join.domain.model.call.CallType
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.OngoingCallBanner
import jp.co.prirevia.join.presentation.common.compose.UserAvatar
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import kotlinx.coroutines.flow.collectLatest
import app.mivalia.CallDetail
import app.mivalia.CallParticipant
import app.theme.AppColors
import app.theme.AppFonts
import user.User
import app.ui.util.formatDuration
import app.ui.util.getLocalPart
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

/**
 * Stateless body of the screen: every value arrives as a parameter and every user action leaves
 * through a callback, so it can be driven by CallDetailsScreen or by any caller holding equivalent
 * state.
 */
@Composable
fun CallDetailContent(
    scaffoldState: ScaffoldState,
    callDetail: CallDetail?,
    hasOngoingCall: Boolean,
    hasOngoingCallInGroup: Boolean,
    doesUserBelongToGroup: Boolean,
    callRecordings: List<CallRecording>,
    ongoingCallDuration: String?,
    isJoiningThisOngoingCall: Boolean,
    localUserJid: String?,
    onJoinOngoingCallClick: (ctx: Context) -> Unit,
    onBackPressed: () -> Unit,
    onCallBack: (type: RtcMediaType) -> Unit,
    onCallRecordingClick: (recordingObjectID: String, onLoaded: (recordingUrl: String) -> Unit) -> Unit = { _, _ -> },
    onUserClick: (userId: String) -> Unit,
) {
    // The top bar is drawn even while callDetail is null, so the user can still go back before the
    // data arrives.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_call_info_title),
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // No contentDescription is given, so accessibility services get no label
                        // for the back button.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        content = { padding ->
            callDetail ?: return@Scaffold

            Column(Modifier.padding(padding).fillMaxSize()) {
                // The banner depends only on the group-call flag; a null duration is shown as an
                // empty string rather than hiding the banner.
                if (hasOngoingCallInGroup) {
                    OngoingCallBanner(
                        mediaType = callDetail.call.mediaType,
                        callDuration = ongoingCallDuration ?: "",
                        isJoiningThisOngoingCall = isJoiningThisOngoingCall,
                        onJoinOngoingCallClick = onJoinOngoingCallClick,
                    )
                }

                // weight(1f) gives the list whatever height the banner leaves, so the banner stays
                // fixed while the list scrolls. callDetail is passed twice and a null localUserJid
                // becomes an empty string before it reaches the list.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    content = CallDetailLazyColumnContent(
                        callDetail, callDetail, callRecordings, localUserJid ?: "", hasOngoingCall, doesUserBelongToGroup,
                        scaffoldState, onCallBack, onUserClick, onCallRecordingClick,
                    ),
                )
            }
        }
    )
}

/**
 * Collects view-model state into Compose state and wires the callbacks. It draws nothing until
 * callDetailFlow exists, and the recording-deletion collector below starts only after that check
 * passes.
 */
@Composable
fun CallDetailsScreen(viewModel: CallDetailsViewModel = viewModel(), onBackPressed: () -> Unit) {
    // Recordings start as an empty list until the LiveData first emits.
    val recordings by viewModel.recordings.observeAsState(emptyList())
    // Nothing can be shown until the view model exposes the call detail flow
    val callDetailFlow = viewModel.callDetailFlow ?: return
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keyed on the flow and the lifecycle owner keeps the same wrapped flow across
    // recompositions, so collection does not restart on every frame.
    val callDetail by remember(callDetailFlow, lifecycleOwner) {
        // Collection runs only while the lifecycle is at least STARTED and is cancelled below it.
        // Until the first emission, callDetail stays null and CallDetailContent shows only the top
        // bar.
        callDetailFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = null)

    // Each LiveData gets a false or empty default, so the first frame renders before any value is
    // posted.
    val hasOngoingCall by viewModel.callFlow.observeAsState(false)
    val hasOngoingCallInGroup by viewModel.bannerManager.hasOngoingCall.observeAsState(false)
    val ongoingCallDuration by viewModel.bannerManager.statusText.observeAsState("")
    val isJoiningThisOngoingCall by viewModel.bannerManager.isInCall.observeAsState(false)
    // This StateFlow is read with collectAsState() and no initial value, which uses its current
    // value directly.
    val doesUserBelongToGroup by viewModel.isLoading.collectAsState()

    val context = LocalContext.current

    // Created here rather than inside CallDetailContent so the same ScaffoldState can also reach
    // handleRecordingDeletions in the effect below.
    val scaffoldState = rememberScaffoldState()

    CallDetailContent(
        scaffoldState = scaffoldState,
        callDetail = callDetail,
        hasOngoingCall = hasOngoingCall,
        hasOngoingCallInGroup = hasOngoingCallInGroup,
        doesUserBelongToGroup = doesUserBelongToGroup,
        callRecordings = recordings,
        ongoingCallDuration = ongoingCallDuration,
        isJoiningThisOngoingCall = isJoiningThisOngoingCall,
        localUserJid = viewModel.localUserJid ?: "",
        onJoinOngoingCallClick = viewModel.bannerManager.joinOngoingCall,
        onBackPressed = onBackPressed,
        onCallBack = { mediaType ->
            val users = callDetail?.remoteUsers ?: emptyList()
            val invitedUserIds = users.filterNotNull().filter { it.id.isNotEmpty() && !it.isDeleted }.map { it.id }
            when (if (users.count() > 2) CallType.MULTI else CallType.DIRECT) {
                // The call type comes from the raw remoteUsers count, including null and deleted
                // entries, while invitedUserIds drops them. For example, three remote users with
                // one deleted give MULTI with only two ids invited, and two users give DIRECT.
                CallType.DIRECT -> {
                    // Any media type other than VIDEO starts an audio call.
                    if (mediaType == RtcMediaType.VIDEO) {
                        // Direct calls skip the invite screen and start the call at once with the
                        // filtered ids; the third argument is always null here.
                        CallActivity.startVideoCall(context, invitedUserIds, null)
                    } else {
                        CallActivity.startAudioCall(context, invitedUserIds, null)
                    }
                }
                else -> {
                    // Calls with more than two remote users open CallInviteActivity instead. It
                    // gets the ids as a String array under "users" and the enum name, such as
                    // "VIDEO", under "callType".
                    context.startActivity(
                        Intent(context, CallInviteActivity::class.java).apply {
                            putExtra("users", invitedUserIds.toTypedArray())
                            putExtra("callType", mediaType.name)
                        },
                    )
                }
            }
        },
        onCallRecordingClick = viewModel.loadCallRecordingUri,
        onUserClick = { userId ->
            context.startActivity(
                UserActivity.createIntent(context, userId),
            )
        },
    )

    // The constant key runs the collector once while this composable stays in composition.
    // collectLatest cancels an unfinished handler when a newer event arrives.
    LaunchedEffect(true) {
        viewModel.recordingsFlow.collectLatest { events ->
            handleRecordingDeletions(events, scaffoldState, context, viewModel)
        }
    }
}

/**
 * Shows one of two action layouts. Calls with a groupJid get a single group-chat bar; other calls
 * get audio and video call-back buttons, which are greyed and disabled while a call is ongoing in
 * the group.
 */
@Composable
fun CallActions(
    hasOngoingCallInGroup: Boolean,
    callDetail: CallDetail,
    isJoiningOngoingCall: Boolean,
    scaffoldState: ScaffoldState,
    onCallBack: (RtcMediaType) -> Unit,
) {
    // Taps on the group bar never reach onCallBack; they go through CallActionsClick with the
    // local context and coroutine scope.
    if (callDetail.call.groupJid != null) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // The fixed height of 56dp overrides the height part of fillMaxSize, so the bar fills the
        // width but not the screen.
        Row(
            Modifier
                .fillMaxSize()
                .height(56.dp)
                .padding(horizontal = 20.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(AppColors.primary)
                .clickable {
                    // CallActionsClick returns a function, and the trailing parentheses call it at
                    // once on each tap.
                    CallActionsClick(isJoiningOngoingCall, callDetail, coroutineScope, context, scaffoldState)()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chat),
                contentDescription = null,
                Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            Spacer(Modifier.width(8.dp))
            // Locale.ROOT makes the upper-casing independent of the device language.
            Text(
                stringResource(id = R.string.join_call_info_group_chat).uppercase(Locale.ROOT),
                modifier = Modifier.padding(bottom = 2.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.brownFontFamily,
            )
        }
    } else {
        // The tint and the enabled flag on both buttons read the same hasOngoingCallInGroup value,
        // so a grey icon always means a disabled one.
        val filterColor = if (hasOngoingCallInGroup) {
            AppColors.disabledGray
        } else {
            AppColors.primary
        }
        // SpaceEvenly spreads the two 56dp buttons across the row with equal gaps.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 32.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Modifier order matters here: clip before clickable keeps the ripple circular, and
            // padding after clickable leaves the 56dp touch target while the icon is drawn in the
            // inner 32dp.
            Image(
                painter = painterResource(id = R.drawable.ic_call),
                contentDescription = null,
                Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickable(enabled = !hasOngoingCallInGroup) {
                        // Only the media type is reported; the parent decides whom to call.
                        onCallBack(RtcMediaType.AUDIO)
                    }
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(filterColor),
            )
            // Mirrors the audio button, differing only in icon and reported media type.
            Image(
                painter = painterResource(id = R.drawable.ic_video_call),
                contentDescription = null,
                Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickable(enabled = !hasOngoingCallInGroup) {
                        onCallBack(RtcMediaType.VIDEO)
                    }
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(filterColor),
            )
        }
    }
}

/**
 * One participant row: avatar, name, status, optional position, join time and time spent in the
 * call. user may be null when the participant's profile is unknown, and callerId marks the
 * organizer.
 */
@Composable
fun CallParticipantItem(
    participant: CallParticipant,
    user: User?,
    callerId: String,
    localUserJid: String,
    onUserClick: (String) -> Unit,
) {
    // The row is clickable only for a known user whose chatJid local part differs from
    // localUserJid, so the local user's own row cannot be tapped.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = user != null && user.chatJid.getLocalPart() != localUserJid) {
                if (user != null) onUserClick(user.id)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The deleted flag is false for a null user, so an unknown participant is not drawn as
        // deleted.
        UserAvatar(avatarData = user?.avatarUrl, modifier = Modifier.size(40.dp).clip(CircleShape), isDeletedUser = user != null && user.isDeleted)
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row {
                // maxLines and Ellipsis keep long names on one line. A null user falls back to a
                // fixed English label that is not a string resource.
                Text(
                    text = user?.name ?: "Unknown user",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.brownFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The deleted tag is shown only when the user is known and isDeleted is true.
                if (user?.isDeleted == true) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = "(" + stringResource(R.string.join_deleted_user) + ")",
                        color = AppColors.hintGray,
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The organizer label wins over any status. Other participants map raw status
                // values to a label and colour: IN_CALL and ENDED both read as accepted, REJECTED
                // and BUSY both as no answer. Failed outcomes use the primary colour, and
                // unmatched values fall back to the unknown label in black.
                val (status, statusColor) = if (participant.id == callerId) {
                    R.string.join_call_status_organizer to AppColors.secondaryGray
                } else {
                    when (participant.participantStatus) {
                        CallParticipantStatus.CALLING.value -> R.string.join_call_status_calling to AppColors.secondaryGray
                        CallParticipantStatus.IN_CALL.value -> R.string.join_call_status_accepted to AppColors.secondaryGray
                        CallParticipantStatus.ENDED.value -> R.string.join_call_status_accepted to AppColors.secondaryGray
                        CallParticipantStatus.MISSED.value -> R.string.join_call_status_missed_call to AppColors.primary
                        CallParticipantStatus.REJECTED.value -> R.string.join_call_status_no_answer to AppColors.primary
                        CallParticipantStatus.BUSY.value -> R.string.join_call_status_no_answer to AppColors.primary
                        CallParticipantStatus.CANCELED.value -> R.string.join_call_status_canceled to AppColors.primary
                        else -> R.string.unknown to AppColors.textBlack
                    }
                }
                // The label is resolved through the Context from LocalContext rather than
                // stringResource.
                Text(text = LocalContext.current.getString(status), color = statusColor)
                // A null position counts as empty, so the separator and position appear only when
                // there is text.
                if ((user?.position ?: "").isNotEmpty()) {
                    // weight with fill false lets a long position shrink and ellipsize instead of
                    // pushing the status label off the row.
                    Text(
                        text = " - ${user?.position}",
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppColors.strongGray,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
            // Rows with a null or empty joinedAt skip the join-time row entirely.
            if (!participant.joinedAt.isNullOrEmpty()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = "${LocalContext.current.getString(R.string.join_call_history_participant_join_time)}:",
                        color = AppColors.strongGray,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The non-null assertion holds because the check above rejected null.
                    val instantString = participant.joinedAt!!
                    // An unparsable join time ends the whole item here
                    val date = try {
                        // Instant.parse expects ISO-8601 text in UTC with a trailing Z; anything
                        // else throws and is caught.
                        Date.from(Instant.parse(instantString))
                    } catch (e: Exception) {
                        null
                    } ?: return
                    // Formats as 24-hour hours and minutes in the device's default time zone and
                    // locale, so the same instant can display differently on different devices.
                    val formattedTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date.time)
                    Text(text = formattedTime, color = AppColors.strongGray, fontSize = 10.sp)
                }
            }
            // Zero or negative durations hide this row.
            if (participant.duration > 0) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = "${LocalContext.current.getString(R.string.join_call_history_participant_duration_in_call)}:",
                        color = AppColors.strongGray,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = formatDuration(participant.duration),
                        color = AppColors.strongGray,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}

/**
 * Summary card with call type, optional group name, creation date and, for ended calls, total
 * duration. Each row is read straight from callDetail.call.
 */
@Composable
fun CallSummary(callDetail: CallDetail) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        shape = RoundedCornerShape(5.dp),
        color = MaterialTheme.colors.surface,
    ) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            // Call type row
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The icon comes from the CallDetail itself and is tinted with the theme's
                // onSurface colour to match the text.
                Image(
                    painter = painterResource(callDetail.getCallIconRes()),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
                )
                Spacer(Modifier.width(8.dp))
                // Only the exact value "video" selects the video label; every other media type
                // value is labelled as an audio call.
                val callTypeText = if (callDetail.call.mediaType.value == "video") {
                    LocalContext.current.getString(R.string.video_call)
                } else {
                    LocalContext.current.getString(R.string.join_audio_call)
                }
                Text(callTypeText, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }

            // Group row, only when the call belongs to a group
            val subtitle = callDetail.call.groupName
            // Calls without a groupName show no group row at all.
            if (subtitle != null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_avatar_group_2),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(subtitle, fontSize = 12.sp)
                }
            }

            // Date row
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(LocalContext.current.getString(R.string.search_date), fontSize = 10.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(4.dp))
                // formatCreatedAt returns a pair whose two parts are joined with a single space.
                val displayTime = callDetail.formatCreatedAt()
                Text(displayTime.first + " " + displayTime.second, fontSize = 10.sp)
            }

            // Duration row, only once the call has ended
            val endedAt = callDetail.call.endedAt
            // A null endedAt hides the whole duration row, label included.
            if (endedAt != null) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.join_call_duration) + ":", fontSize = 10.sp, fontWeight = FontWeight.Bold)
                    // Timestamps that cannot be parsed leave the duration out
                    val startDate = try { Date.from(Instant.parse(callDetail.call.createdAt)) } catch (e: Exception) { null }
                    val endDate = try { Date.from(Instant.parse(endedAt)) } catch (e: Exception) { null }
                    // When either timestamp fails to parse, the label stays but no duration value
                    // is shown.
                    if (startDate != null && endDate != null) {
                        Spacer(Modifier.width(4.dp))
                        // The millisecond difference is integer-divided into whole seconds before
                        // formatting; for example, a gap of 90,500 ms becomes 90.
                        Text(formatDuration((endDate.time - startDate.time).toInt() / 1000), fontSize = 10.sp)
                    }
                }
            }
        }
    }
}
