/*
 * Renders a collapsible card for the event tied to a case, with a clickable header and an animated
 * body. CaseEventDetails owns the expanded flag and turns header clicks into either a local toggle
 * or a call to onEventLoad, whose callback expands the card once the caller runs it. The header
 * and body only read the EventResult passed in: the header picks a spinner or an arrow icon, and
 * the body shows event details or an error placeholder while expanded. The flag is held with
 * remember, so it survives recomposition but starts collapsed again whenever the composable
 * re-enters the composition.
 */
package jp.co.prirevia.join.activities.chat.viewholders.evmeria

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.evmeria.details.timeline.renderEventDetails
import jp.co.prirevia.join.presentation.common.compose.JoinCard

@Composable
internal fun CaseEventDetails(eventLoadingState: EventResult,
                     onEventLoad: (postAction: () -> Unit) -> Unit,
                     modifier: Modifier = Modifier
) {
    // Starts collapsed, and only onTitleClick writes it, so the card opens only through a header
    // click.
    val isExpanded = remember { mutableStateOf(false) }

    val onTitleClick: () -> Unit = {
        when {
            // A click on a collapsed card branches on the load state, while a click on an expanded
            // card always collapses it, whatever the state.
            !isExpanded.value -> {
                when (eventLoadingState) {
                    // In the Loading and Error branches the card stays closed until the caller
                    // invokes postAction, so if it never does, the click shows no change.
                    EventResult.EventLoadingResult -> onEventLoad { isExpanded.setExpanded(true) }
                    is EventResult.EventSuccessResult -> {
                        // Content already available
                        isExpanded.setExpanded(true)
                    }
                    is EventResult.EventErrorResult -> {
                        // Retry loading event associated with case
                        onEventLoad { isExpanded.setExpanded(true) }
                    }
                    EventResult.EventIdleResult -> Unit //Nothing to do for idle state
                }
            }
            else -> {
                isExpanded.setExpanded(false)
            }
        }
    }

    // Passes the plain Boolean rather than the state holder, so the inner composables cannot
    // change expansion themselves.
    EventDetailsContent(eventLoadingState, isExpanded.value, onTitleClick, modifier)
}

@Composable
private fun EventDetailsContent(
    eventLoadingState: EventResult,
    isExpanded: Boolean,
    onTitleClick: () -> Unit,
    modifier: Modifier = Modifier) {
    JoinCard(
            modifier = modifier,
            elevation = 0.dp,
    ) {
        Column {
            // The header background follows the theme: lineGray in light mode, strongGray in dark
            // mode.
            EventDetailsHeader(
                modifier = Modifier
                        .fillMaxWidth()
                        .background(if (MaterialTheme.colors.isLight) AppColors.lineGray else AppColors.strongGray),
                eventLoadingState = eventLoadingState,
                isExpanded = isExpanded,
                onClick = onTitleClick
            )

            // The body animates in and out with isExpanded. The call inside resolves to the
            // one-argument overload below, not to this function.
            AnimatedVisibility(visible = isExpanded) {
                EventDetailsContent(eventLoadingState)
            }
        }
    }
}

/**
 * Writing the value notifies Compose, so every composable that read isExpanded.value recomposes.
 */
private fun MutableState<Boolean>.setExpanded(value: Boolean) {
    this.value = value
}

@Composable
private fun EventDetailsContent(eventLoadingState: EventResult) {
    // Loading and Idle fall through to an empty body, so expanding in those states shows only the
    // header.
    when (eventLoadingState) {
        is EventResult.EventSuccessResult -> renderEventDetails(
            eventLoadingState.event,
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        is EventResult.EventErrorResult -> CaseErrorPlaceHolder(
            errorCode = eventLoadingState.errorCode,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        else -> {}
    }
}

@Composable
private fun EventDetailsHeader(modifier: Modifier, eventLoadingState: EventResult, isExpanded: Boolean, onClick: () -> Unit) {
    Box(
            modifier = modifier
                    .clickable(onClick = onClick)
    ) {
        // The title spans the full width centred, while the icon below is aligned to CenterEnd in
        // the same Box, so both share one row.
        Text(text = stringResource(id = R.string.join_cases_event_details).uppercase(),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center)
        // A spinner appears only for the Idle state. Every other state shows ic_expand_less when
        // expanded and ic_expand_more when collapsed.
        when (eventLoadingState) {
            EventResult.EventIdleResult -> {
                CircularProgressIndicator(
                        modifier = Modifier
                                .padding(8.dp)
                                .size(18.dp)
                                .align(Alignment.CenterEnd),
                        strokeWidth = 2.dp
                )
            }
            else -> {
                Icon(
                        painter = painterResource(id = if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more),
                        contentDescription = null,
                        modifier = Modifier
                                .padding(8.dp)
                                .size(18.dp)
                                .align(Alignment.CenterEnd),
                        tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}
