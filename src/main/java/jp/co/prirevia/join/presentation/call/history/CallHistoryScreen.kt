/*
 * Shows the user's call history and lets them open a call's details or rejoin a call that is still
 * in progress. CallHistoryScreen reads the view model's call-list state and call-status flag, plus
 * connectivity, and hands them with callbacks to CallHistoryContent. CallHistoryContent picks a
 * placeholder or the list by state, refreshes whenever the network comes back, and overlays a
 * view-based start-call button. CallHistoryList adds pull-to-refresh and page-by-page loading of
 * older calls. Each row is built from the avatar, details and join-button composables.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.domain.model.call.CallStatus
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.presentation.call.details.CallDetailsActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.UserAvatar
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.R
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.FabMenuBinding
import java.time.Instant
import java.util.Date
import java.util.Locale
import app.mivalia.CallDetail
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.util.formatDuration

/**
 * Stateless host for the screen: every value arrives as State and every action as a callback, so
 * all loading and navigation stay with the caller.
 */
@Suppress("LongMethod")
@Composable
private fun CallHistoryContent(
    uiState: State<CallsUiState>,
    connectionState: State<ConnectionState>,
    hasOngoingCall: State<Boolean>,
    onRefresh: (Boolean) -> Unit,
    onFetchNext: () -> Unit,
    onCallClicked: (String) -> Unit,
    joinCall: (CallDetail) -> Unit
) {
    // Captured here so the AndroidView update lambda can build its binding with the composition's
    // context.
    val context = LocalContext.current
    // derivedStateOf turns the connection state into a boolean, so readers recompose only when
    // that boolean flips. Because remember has no key, the derived state stays bound to the
    // connectionState instance passed on first composition.
    val isConnectedToNetwork: State<Boolean> =
        remember { derivedStateOf { connectionState.value == ConnectionState.AVAILABLE } }
    // Keyed on the boolean, so the effect runs on first composition and again on each change. It
    // refreshes when the screen opens online and each time the network goes from lost to
    // available.
    LaunchedEffect(isConnectedToNetwork.value) {
        if (isConnectedToNetwork.value) {
            // false marks a refresh the user did not start; pull-to-refresh in CallHistoryList
            // passes true.
            onRefresh(false)
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.BottomEnd
            ) {
                // Loading and Empty share one drawable and differ only in their texts. Only
                // Success builds the list, so any other state shows nothing but the button
                // overlay.
                when (val value = uiState.value) {
                    is CallsUiState.Loading ->
                        PlaceHolderScreen(
                            R.drawable.ic_calls_loading_empty,
                            R.string.join_call_history_loading_title,
                            R.string.join_call_history_loading_description
                        )

                    is CallsUiState.Empty ->
                        PlaceHolderScreen(
                            R.drawable.ic_calls_loading_empty,
                            R.string.join_call_history_empty_title,
                            R.string.join_call_history_empty_description
                        )

                    is CallsUiState.Success -> {
                        // isConnected is passed down because the rows use it to decide whether a
                        // join button is shown.
                        CallHistoryList(
                            calls = value.calls,
                            isRefreshing = value.isRefreshing,
                            hasOlderCalls = value.hasOlderCalls,
                            isConnected = isConnectedToNetwork.value,
                            onRefresh = onRefresh,
                            onFetchNext = onFetchNext,
                            onCallClicked = onCallClicked,
                            joinCall = joinCall
                        )
                    }
                }

                // Drawn after the list inside a BottomEnd-aligned Box, so the inflated button
                // floats over the list's bottom-right corner. factory inflates with no parent and
                // without attaching. update fetches the binding from the root view and applies
                // CallHistoryContentFabBinding built from hasOngoingCall and context; if no
                // binding is found, the step is skipped.
                AndroidView(
                    modifier = Modifier.padding(
                        top = 0.dp,
                        bottom = 8.dp,
                        start = 0.dp,
                        end = 8.dp
                    ),
                    factory = { viewContext ->
                        DataBindingUtil.inflate<FabMenuBinding>(LayoutInflater.from(viewContext), R.layout.item_start_call, null, false).root
                    },
                    update = { view ->
                        DataBindingUtil.getBinding<FabMenuBinding>(view)?.let(CallHistoryContentFabBinding(hasOngoingCall, context))
                    }
                )
            }
        }
    )
}

/**
 * Scrollable call list with pull-to-refresh and a trailing sentinel item that asks for the next
 * page of older calls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CallHistoryList(
    calls: List<CallDetail>,
    isRefreshing: Boolean,
    hasOlderCalls: Boolean,
    isConnected: Boolean,
    onRefresh: (Boolean) -> Unit,
    onFetchNext: () -> Unit,
    onCallClicked: (String) -> Unit,
    joinCall: (CallDetail) -> Unit
) {
    // The indicator's spinning state comes from the view model's isRefreshing, not from the
    // gesture. A user pull only calls onRefresh(true) and waits for new state.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh(true) }
    )

    // pullRefresh has to wrap the scrolling list so the list's overscroll drives the refresh
    // state.
    Box(
        modifier = Modifier.pullRefresh(refreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // No item key is given, so rows are identified by position. A row's click sends only
            // the call id upward.
            items(calls) { call ->
                CallHistoryItem(
                    callDetail = call,
                    onClick = { onCallClicked(it.call.id) },
                    hasOngoingCall = isConnected,
                    onJoinClicked = joinCall)
            }
            // Reaching the end of the list loads the next page of older calls
            if (hasOlderCalls) {
                // A lazy item is composed only when scrolled into view, so the effect below runs
                // only once the user reaches the end of the list.
                item {
                    // Keyed on the list size, so the fetch fires once per size. For example, with
                    // 20 calls the sentinel appears and fetches. When 40 arrive, the key changes
                    // and it fires again if the sentinel is still on screen. A page that adds
                    // nothing leaves the size unchanged, so no new fetch starts from here.
                    LaunchedEffect(calls.size) {
                        onFetchNext()
                    }
                }
            }
        }
        // Placed after the LazyColumn so it draws on top, pinned to the top center of the list
        // area.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = AppColors.mutedGray
        )
    }
}

/**
 * One 68dp row: avatar, weighted details, an optional join button and a chevron. A tap anywhere on
 * the row passes the whole CallDetail to onClick.
 */
@Suppress("LongMethod")
@Composable
private fun CallHistoryItem(
    callDetail: CallDetail,
    onClick: (CallDetail) -> Unit,
    hasOngoingCall: Boolean,
    onJoinClicked: (CallDetail) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .clickable { onClick(callDetail) }
            .padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A call counts as a group call exactly when groupJid is non-null. This picks both the
        // fallback image and the badge.
        CallHistoryAvatar(callDetail.avatarUrl, callDetail.call.groupJid != null)

        CallHistoryDetails(callDetail)

        // Both conditions are needed. Here hasOngoingCall receives CallHistoryList's isConnected
        // value, so the button depends on the call being IN_PROGRESS and on network availability.
        if (callDetail.call.status == CallStatus.IN_PROGRESS &&
            hasOngoingCall
        ) {
            // The icon comes from callDetail.getCallIconRes(); the click passes this row's
            // CallDetail up.
            CallHistoryJoinButton(callDetail.getCallIconRes(), onJoinClicked = { onJoinClicked(callDetail) })
        }

        // Always shown last, so the details column's weight absorbs whatever space the join button
        // leaves.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "Call details",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(AppColors.secondaryText)
        )
    }
}

/**
 * Modifier order sets the layout. The outer end padding leaves an 8dp gap outside the rounded
 * background. The clickable covers the background and its 8dp inner padding, but not that gap.
 */
@Composable
private fun CallHistoryJoinButton(@DrawableRes icon: Int, onJoinClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(AppColors.joinButtonBackground, RoundedCornerShape(6.dp))
            .clickable { onJoinClicked() }
            .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "Call back",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(AppColors.primaryBlue)
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Locale.ROOT keeps the uppercase result from depending on the device locale's case rules.
        Text(
            text = stringResource(R.string.join).uppercase(Locale.ROOT),
            color = AppColors.primaryBlue,
            fontSize = 14.sp,
            fontFamily = AppFonts.brownFontFamily
        )
    }
}

/**
 * Fixed 40dp box so the group badge can be aligned to the avatar's corner.
 */
@Composable
private fun CallHistoryAvatar(
    avatarUrl: String?,
    isGroup: Boolean
) {
    Box(
        modifier = Modifier.size(40.dp)
    ) {
        // The third argument is the group or contact drawable, chosen by isGroup.
        UserAvatar(
            avatarUrl,
            Modifier
                .size(40.dp)
                .clip(CircleShape),
            if (isGroup) {
                R.drawable.group_avatar
            } else {
                R.drawable.contact_avatar
            }
        )

        if (isGroup) {
            // Background, border and then padding make a 17dp white-ringed circle. The icon inside
            // gets 17 - 2×4 = 9dp.
            Image(
                painter = painterResource(id = R.drawable.ic_avatar_group_2),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(17.dp)
                    .background(AppColors.subtitleColor, CircleShape)
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = CircleShape
                    )
                    .padding(4.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Declared on RowScope so it can use weight(1f) and take all row width left over by the avatar,
 * join button and chevron.
 */
@Composable
private fun RowScope.CallHistoryDetails(callDetail: CallDetail) {
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Used only when groupName is null. With no remote users it yields an empty title.
            val participantNames =
                callDetail.remoteUsers.joinToString(", ") { it.name }

            Text(
                text = callDetail.call.groupName ?: participantNames,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontFamily = AppFonts.brownFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // True only when the self participant is found and its status is exactly "ended".
                // A missing participant gives null, which counts as false.
                val isJoinedByMe = callDetail.call.participants
                    .find { it.id == callDetail.call.selfParticipantId }
                    ?.participantStatus == "ended"
                // The four branches cover every pairing of direction and isJoinedByMe. For
                // example, an incoming call whose self status is "missed" gets the incoming-missed
                // icon, and an outgoing one with "ended" gets the outgoing icon.
                val callIcon = when {
                    callDetail.wasIncoming && isJoinedByMe -> R.drawable.ic_call_status_incoming
                    callDetail.wasIncoming && !isJoinedByMe -> R.drawable.ic_call_status_incoming_missed
                    !callDetail.wasIncoming && isJoinedByMe -> R.drawable.ic_call_status_outgoing
                    !callDetail.wasIncoming && !isJoinedByMe -> R.drawable.ic_call_status_outgoing_missed
                    else -> R.drawable.ic_call
                }
                Image(
                    painter = painterResource(id = callIcon),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )

                // Destructured into two parts: the date is drawn bold (W800) and the time in
                // normal weight, each after a 4dp spacer.
                val (callDate, callTime) = callDetail.formatCreatedAt()

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = callDate,
                    color = AppColors.subtitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = callTime,
                    color = AppColors.subtitleColor,
                    fontSize = 14.sp
                )
            }

            // The duration row needs three things: a non-empty endedAt, a self status other than
            // "missed", and a call status other than CANCELED. A self participant that cannot be
            // found gives null, which passes the status check.
            val endedAt = callDetail.call.endedAt
            if (!endedAt.isNullOrEmpty()) {
                val participant = callDetail.call.participants
                    .find { it.id == callDetail.call.selfParticipantId }
                if (participant?.participantStatus != "missed" &&
                    callDetail.call.status.value != CallStatus.CANCELED.value
                ) {
                    // Timestamps that fail to parse leave the duration hidden
                    val startDate = try {
                        Date.from(Instant.parse(callDetail.call.createdAt))
                    } catch (e: Exception) {
                        null
                    }
                    if (startDate != null) {
                        val startTime = startDate.time
                        val endDate = try {
                            Date.from(Instant.parse(endedAt))
                        } catch (e: Exception) {
                            null
                        }
                        if (endDate != null) {
                            // The millisecond difference becomes whole seconds. For example, a
                            // start at 10:00:00Z and an end at 10:02:05Z give 125000 ms, and 125
                            // is passed to formatDuration.
                            val duration = formatDuration((endDate.time - startTime).toInt() / 1000)
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_clock_outlined),
                                    contentDescription = "",
                                    modifier = Modifier.size(12.dp)
                                )

                                Spacer(modifier = Modifier.width(4.dp))

                                // The localized label gets ": " appended so the formatted duration
                                // reads right after it.
                                Text(
                                    text = stringResource(R.string.join_call_duration) + ": ",
                                    color = AppColors.secondaryText,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.W800,
                                    fontFamily = AppFonts.brownFontFamily
                                )

                                Text(
                                    text = duration,
                                    color = AppColors.secondaryText,
                                    fontSize = 10.sp,
                                    fontFamily = AppFonts.brownFontFamily
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Composable function to define main Call History screen.
 *
 * If viewModel is not defined default is used.
 */
@Composable
fun CallHistoryScreen(
    viewModel: CallsViewModel = viewModel(),
    connection: State<ConnectionState> = connectivityState()
) {
    // Needed by the join and details callbacks, which start activities.
    val context = LocalContext.current
    // Recomposes whenever the view model's call-list state changes.
    val uiState = viewModel.uiState.collectAsState()
    // Starts as false until the LiveData delivers a value. In this file it feeds only the floating
    // button overlay.
    val hasOngoingCall = viewModel.callStatus.observeAsState(false)
    // Reads callStatus at click time. If a call is already active, it reopens the ongoing session
    // as IN_CALL with this call's media type and participant jids. Otherwise it joins this call by
    // its id with audio.
    val joinCall: (CallDetail) -> Unit = { callDetail ->
        val participantIds = callDetail.call.participants.map { participant -> participant.jid }
        if(viewModel.callStatus.value == true){
            val callSessionIntent = CallActivity.createIntent(
                context,
                JoinCallStatus.IN_CALL,
                callDetail.call.mediaType,
                participantIds
            )
            context.startActivity(callSessionIntent)
        }else{
            CallActivity.startAudioCallWithCallId(context, participantIds, callDetail.call.id)
        }
    }
    // The refresh flag from the content, false for network recovery and true for a pull, is passed
    // to refreshCalls unchanged. Row clicks arrive as call ids and open the details screen.
    CallHistoryContent(
        uiState,
        connection,
        hasOngoingCall,
        { viewModel.refreshCalls(it) },
        viewModel::fetchOlderCalls,
        onCallClicked = {
            CallDetailsActivity.start(context, it)
        },
        joinCall = joinCall)
}
