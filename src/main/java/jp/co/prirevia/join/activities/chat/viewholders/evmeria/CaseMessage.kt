/*
 * Shows a chat message card for a case event: CaseMessage loads the case and, on request, the
 * event's details, and CaseMessageContent draws the card from the resulting states. The case is
 * fetched per case id through a LaunchedEffect, while the event detail is fetched only when
 * something calls onEventLoad. Both results land in Compose state held by CaseMessage, so each
 * finished fetch recomposes the card. CaseMessageContent only reads those states and forwards
 * clicks. An error code of 71 from either fetch hides every section below the case area.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import jp.co.prirevia.join.presentation.chat.room.message.MessageViewModel
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.profile.ProfileActivity
import jp.co.prirevia.join.presentation.user_contact.UserActivity
import kotlinx.coroutines.launch
import result.Result2 as Result
import result.hasData

/**
 * Stateful entry point; by default the view model comes from viewModel(), which hands back the
 * same instance for the same owner, so cards on one screen share it unless one is passed in.
 */
@Composable
fun CaseMessage(
    messageViewModel: MessageViewModel = viewModel(),
    caseEventInfo: CaseEventInfo,
    onLongClick: () -> Unit,
    onCaseClick: (String) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered with no keys, this starts as CaseEmptyResult, which the content draws as the info
    // placeholder until the LaunchedEffect below stores a result.
    var caseLoadingState: CaseLoadResult by remember { mutableStateOf(CaseLoadResult.CaseEmptyResult) }
    // Keyed on the case and event ids, so a message bound to another event starts again from
    // EventLoadingResult; that start value is not EventIdleResult, so the first onEventLoad call
    // is allowed to fetch.
    var eventLoadingState: EventResult by remember(caseEventInfo.caseId, caseEventInfo.eventId) { mutableStateOf(EventResult.EventLoadingResult) }

    // Takes a callback to run once the fetch finishes; a call made while the state is
    // EventIdleResult does nothing.
    val onEventLoad: (() -> Unit) -> Unit = {
        if (eventLoadingState != EventResult.EventIdleResult) {
            scope.launch {
                // Set before the suspending fetch, so any onEventLoad call arriving while it runs
                // sees EventIdleResult and returns without starting a second request.
                eventLoadingState = EventResult.EventIdleResult
                val result = messageViewModel.fetchEventUseCase.caseRepository.fetchDetail(
                    caseId = caseEventInfo.caseId,
                    id = caseEventInfo.eventId
                )
                // hasData() picks the branch; any result without data is read as an Error and only
                // its errorCode is kept.
                eventLoadingState = if (result.hasData()) {
                    EventResult.EventSuccessResult((result as Result.Success).data)
                } else {
                    EventResult.EventErrorResult(errorCode = (result as Result.Error).errorCode)
                }
                // Runs after the new state is written; the scope belongs to this composition, so
                // if the card leaves composition before the fetch returns, the coroutine is
                // cancelled and the callback never runs.
                it()
            }
        }
    }

    // Opens the local user's own profile screen when the event author's id equals the local user's
    // id, and the other-user screen built by UserActivity.createIntent otherwise.
    val onEventAuthorClick = {
        val userId = caseEventInfo.userId
        if (userId == messageViewModel.localUser?.id) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        } else {
            context.startActivity(
                UserActivity.createIntent(
                    context, userId
                )
            )
        }
    }

    // Runs on first composition and again whenever caseId changes, cancelling the earlier run; the
    // result replaces CaseEmptyResult with a success or error state, read the same way as for the
    // event fetch.
    LaunchedEffect(key1 = caseEventInfo.caseId) {
        val result = messageViewModel.getCase(caseEventInfo.caseId)
        caseLoadingState = if (result.hasData()) {
            CaseLoadResult.CaseSuccessResult((result as Result.Success).data)
        } else {
            CaseLoadResult.CaseErrorResult(errorCode = (result as Result.Error).errorCode)
        }
    }

    CaseMessageContent(
        caseEventInfo = caseEventInfo,
        caseLoadingState = caseLoadingState,
        eventLoadingState = eventLoadingState,
        onEventLoad = onEventLoad,
        onEventAuthorClick = onEventAuthorClick,
        onLongClick = onLongClick,
        onCaseClick = onCaseClick
    )
}

/**
 * Draws the card only from the states and callbacks it receives; every parameter has a default, so
 * it can be shown with none given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CaseMessageContent(
    caseEventInfo: CaseEventInfo = CaseEventInfo(),
    caseLoadingState: CaseLoadResult = CaseLoadResult.CaseEmptyResult,
    eventLoadingState: EventResult = EventResult.EventLoadingResult,
    onEventLoad: (() -> Unit) -> Unit = {},
    onEventAuthorClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onCaseClick: (String) -> Unit = {},
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // With indication set to null a press draws no ripple, and the long press is the only gesture
    // wired to an action.
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.medium)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onLongClick = onLongClick,
                onClick = {

                }
            ),
        backgroundColor = MaterialTheme.colors.background
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(AppColors.primaryBlue)
            )
            CaseEventHeader(
                caseEventInfo = caseEventInfo,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
            Divider(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                color = AppColors.lineGray,
                thickness = 2.dp
            )
            // An event error with code 71 takes the place of the whole case area and shows that
            // code; the cast expects isErrorCode71 to be true only for EventErrorResult.
            if (eventLoadingState.isErrorCode71) {
                CaseErrorPlaceHolder(
                    errorCode = (eventLoadingState as EventResult.EventErrorResult).errorCode,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                )
            } else {
                // Otherwise the case state picks the body: Empty gives a placeholder, Success the
                // case information, Error a placeholder with its code. For example, a case fetch
                // failing with code 5 shows 5 here and still draws the sections below.
                if (caseLoadingState is CaseLoadResult.CaseEmptyResult) {
                    CaseInfoPlaceHolder(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                } else if (caseLoadingState is CaseLoadResult.CaseSuccessResult) {
                    CaseInformation(
                        case = caseLoadingState.caseItem,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                } else if (caseLoadingState is CaseLoadResult.CaseErrorResult) {
                    CaseErrorPlaceHolder(
                        errorCode = caseLoadingState.errorCode,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                }
            }

            // The lower sections appear only when neither fetch failed with code 71. Example: case
            // loaded but event failed with 71 leaves just the blue bar, header, divider and the
            // event error placeholder; case failed with 71 leaves the same with the case error
            // placeholder instead.
            if (!isCaseErrorCode71(caseLoadingState) && !eventLoadingState.isErrorCode71
            ) {
                val type = CaseEventType.fromValue(caseEventInfo.type)
                // fromValue can return null for an unknown type, and then no details section is
                // drawn.
                if (type?.hasInfo == true) {
                    CaseEventDetails(
                        eventLoadingState = eventLoadingState,
                        onEventLoad = onEventLoad,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                }

                // Drawn for every event type, unlike the details above, which need a known type
                // with hasInfo set.
                CaseEventAuthor(
                    eventInfo = caseEventInfo,
                    onEventAuthorClick = onEventAuthorClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )

                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    color = AppColors.lineGray,
                    thickness = 1.dp
                )

                Text(
                    text = stringResource(R.string.join_chat_case_details_action).uppercase(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Passes only the case id, so the caller decides how to open the case;
                            // clickable comes before padding, so the padded area is part of the
                            // tap target.
                            onCaseClick(caseEventInfo.caseId)
                        }
                        .padding(horizontal = 8.dp, vertical = 12.dp),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    color = MaterialTheme.colors.primary
                )
            }
        }
    }
}

/**
 * Case-state counterpart of EventResult.isErrorCode71: true only for CaseErrorResult with code 71,
 * and false for the empty state, success and any other code.
 */
private fun isCaseErrorCode71(caseLoadingState: CaseLoadResult): Boolean =
    caseLoadingState is CaseLoadResult.CaseErrorResult && caseLoadingState.errorCode == 71
