/*
 * Holds composable lambdas that draw call-history pieces with fixed inputs: avatars, join buttons,
 * detail rows built from fixture calls, and the full history content. The last three lambdas each
 * remember their own state holders, seed the calls state with Success, Loading or Empty, and hand
 * them to CallHistoryContent. All callbacks passed here are empty, so user actions trigger nothing
 * outside the composables.
 */
package jp.co.prirevia.join.presentation.call.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import call.fixtures.CallFixtures
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState

/**
 * The LazyItemScope receiver lets this be used directly as item content in a lazy list, where it
 * adds a 120dp full-width blank gap.
 */
val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
    )
}

val columnLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both avatars get a null imageUrl, so they differ only in the video-call flag.
        CallHistoryAvatar(
            imageUrl = null,
            isVideoCall = false
        )
        Spacer(modifier = Modifier.height(16.dp))
        CallHistoryAvatar(
            imageUrl = null,
            isVideoCall = true
        )
    }
}

val callIconsLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty onClick means tapping either button has no effect.
        CallHistoryJoinButton(
            drawableId = R.drawable.ic_call,
            onClick = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        CallHistoryJoinButton(
            drawableId = R.drawable.ic_video_call,
            onClick = {}
        )
    }
}

val rowsLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Indexes 0 and 1 need callList to hold at least two calls, or composing this throws
            // IndexOutOfBoundsException.
            CallHistoryDetails(
                call = CallFixtures.callList[0]
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CallHistoryDetails(
                call = CallFixtures.callList[1]
            )
        }
    }
}

val historyStateLambda: @Composable () -> Unit = {
    val callsState = remember {
        // The explicit CallsUiState type argument keeps the holder from being typed as Success
        // only, so other states can later be assigned to it; remember keeps the same holder across
        // recompositions.
        mutableStateOf<CallsUiState>(
            CallsUiState.Success(
                calls = CallFixtures.callList,
                hasOlderCalls = true,
                isRefreshing = false,
            )
        )
    }
    val isRefreshing = remember { mutableStateOf(false) }
    val connectionState = remember { mutableStateOf(ConnectionState.AVAILABLE) }
    CallHistoryContent(
        callsStateFlow = callsState,
        connectionState = connectionState,
        isRefreshing = isRefreshing,
        onRefresh = {},
        onLoadMore = {},
        onJoinCall = {},
        onRetry = {},
    )
}

val defaultStateLambda: @Composable () -> Unit = {
    val callsState = remember {
        // Same wiring as the Success variant, but starting in Loading with no calls.
        mutableStateOf<CallsUiState>(CallsUiState.Loading)
    }
    val isRefreshing = remember { mutableStateOf(false) }
    val connectionState = remember { mutableStateOf(ConnectionState.AVAILABLE) }
    CallHistoryContent(
        callsStateFlow = callsState,
        connectionState = connectionState,
        isRefreshing = isRefreshing,
        onRefresh = {},
        onLoadMore = {},
        onJoinCall = {},
        onRetry = {},
    )
}

val alternateStateLambda: @Composable () -> Unit = {
    val callsState = remember {
        // Same wiring again, starting in Empty.
        mutableStateOf<CallsUiState>(CallsUiState.Empty)
    }
    val isRefreshing = remember { mutableStateOf(false) }
    val connectionState = remember { mutableStateOf(ConnectionState.AVAILABLE) }
    CallHistoryContent(
        callsStateFlow = callsState,
        connectionState = connectionState,
        isRefreshing = isRefreshing,
        onRefresh = {},
        onLoadMore = {},
        onJoinCall = {},
        onRetry = {},
    )
}
