/*
 * Shows the terms of use and collects the user's answer. TermsOfUseScreen collects the view
 * model's state and events and crossfades between loading, error and success layouts. On success,
 * TermsOfUseContent loads the terms URL in a web view and, once the web view calls its listener,
 * slides in buttons that send ACCEPTED, REJECTED or PENDING back through updateTermsStatus. Back
 * navigation is blocked while the terms are private and not yet accepted. An error state is
 * refetched when connectivity becomes available, error events show as snackbars, and a dismissed
 * event calls close.
 */
package jp.co.prirevia.join.presentation.legal

import android.content.Context
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus
import jp.co.prirevia.join.presentation.common.compose.ErrorLayout
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.NoConnectionLayout
import jp.co.prirevia.join.presentation.common.compose.ServerErrorLayout
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.collectLatest

/**
 * Lays out the web view above an optional button row; the three actions only forward the user's
 * choice, and the caller decides what status each one sends.
 */
@Composable
fun TermsOfUseContent(
    termsOfUseUrl: String,
    canPostpone: Boolean = false,
    canUpdateStatus: Boolean = false,
    acceptTermsAction: () -> Unit,
    rejectTermsAction: () -> Unit,
    postponeTermsAction: () -> Unit
) {
    // Starts false, so the buttons stay hidden until the web view's listener runs; remember keeps
    // the flag across recompositions.
    var areButtonVisible by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize()) {
        // factory builds and loads the web view once, while update runs again on recomposition and
        // reassigns the listener that reveals the buttons.
        AndroidView(
            factory = { context: Context ->
                val termsWebView = TermsOfUseWebview(context)
                termsWebView.apply {
                    // MATCH_PARENT lets the view fill the space that weight(1f) leaves after the
                    // button row.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    loadUrl(termsOfUseUrl)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            update = { termsOfUseWebview ->
                termsOfUseWebview.listener = {
                    areButtonVisible = true
                }
            })

        // Buttons appear only when the status can still be chosen: for public terms, or terms
        // already ACCEPTED, canUpdateStatus is true and just the web view is shown.
        if (!canUpdateStatus) {
            AnimatedVisibility(
                visible = areButtonVisible,
                enter = slideInVertically { height -> height },
                exit = slideOutVertically { height -> -height }
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A single secondary button serves two roles: with canPostpone it is labelled
                    // "later" and postpones, otherwise it rejects.
                    JoinButton(
                        textRes = if (canPostpone) R.string.join_action_later else R.string.reject,
                        modifier = Modifier.weight(1f, fill = true),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.surface,
                            contentColor = AppColors.primaryBlue
                        ),
                    ) {
                        if (canPostpone) postponeTermsAction() else rejectTermsAction()
                    }

                    JoinButton(
                        textRes = R.string.join_action_accept,
                        modifier = Modifier.weight(1f, fill = true),
                    ) {
                        acceptTermsAction()
                    }
                }
            }
        }
    }
}

@Composable
fun TermsOfUseScreen(viewModel: TermsOfUseViewModel, close: () -> Unit) {
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsState()
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val connectionState by connectivityState()
    val isLight = MaterialTheme.colors.isLight
    val systemBarColor = MaterialTheme.colors.background
    val systemUiController = rememberSystemUiController()

    // derivedStateOf recomputes only when uiState changes; for example, private terms with status
    // PENDING give false, so back is blocked, while any error state gives true so the user can
    // leave.
    val isBackEnabled by remember {
        derivedStateOf {
            when (val state = uiState) {
                is TermsOfUseState.SuccessState -> state.termsOfUse.isPublic ||
                        state.termsOfUse.status == TermsOfUseStatus.ACCEPTED
                is TermsOfUseState.ErrorState -> true
                else -> false
            }
        }
    }

    // Reruns on every change in connectivity. It reads viewModel.state.value rather than the
    // composed uiState so it checks the newest state, and it refetches with the same isPublic and
    // region only while an error is showing and the network is AVAILABLE.
    LaunchedEffect(connectionState) {
        if (viewModel.state.value is TermsOfUseState.ErrorState && connectionState == ConnectionState.AVAILABLE) {
            viewModel.fetchTermsOfUse(
                viewModel.isPublic,
                viewModel.currentRegion
            )
        }
    }

    // Keyed only on isLight, so the bar colour is applied again just when the light/dark theme
    // flips.
    LaunchedEffect(isLight) {
        systemUiController.setSystemBarsColor(
            color = systemBarColor,
            darkIcons = isLight
        )
    }

    // An empty handler swallows the system back press while back is not allowed; when
    // isBackEnabled is true the handler is disabled and back behaves normally.
    BackHandler(enabled = !isBackEnabled) { }

    // collectLatest cancels handling of an earlier event when a new one arrives, so a snackbar
    // still waiting in showSnackbar is cancelled by the next event.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is TermsOfUseEvent.ErrorEvent -> {
                    // Uses the same code mapping as the error layouts below: -22 gives the server
                    // message, -2 gives the network message, and any other code gives the generic
                    // one.
                    val message = when (event.errorCode) {
                        -22 -> {
                            context.getString(R.string.server_not_available_please_try_again)
                        }
                        -2 -> {
                            context.getString(R.string.network_not_available_please_try_again)
                        }
                        else -> context.getString(R.string.err_msg_unknown_error)
                    }
                    // Suspends until the snackbar is dismissed or the collector is cancelled.
                    scaffoldState.snackbarHostState.showSnackbar(message)
                }
                is TermsOfUseEvent.DismissedEvent -> close()
            }
        }
    }

    Scaffold(scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.terms_of_use),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    if (isBackEnabled) {
                        // The back icon is shown under the same isBackEnabled condition as the
                        // BackHandler, and it calls close directly instead of going through the
                        // view model.
                        IconButton(onClick = close) {
                            Icon(
                                painter = painterResource(R.drawable.ic_back),
                                tint = MaterialTheme.colors.onSurface,
                                contentDescription = null
                            )
                        }
                    }
                })
        }) { paddingValues ->
        Crossfade(
            targetState = uiState,
            modifier = Modifier.padding(paddingValues)
        ) { state ->
            when (state) {
                is TermsOfUseState.ErrorState -> {
                    // The error details come from the state being faded, not the current one.
                    (state as? TermsOfUseState.ErrorState)?.let { errorState ->
                        when (errorState.errorCode) {
                            -22 -> ServerErrorLayout(
                                title = stringResource(id = R.string.server_side_error),
                                message = stringResource(id = R.string.server_not_available_please_try_again)
                            )
                            -2 -> NoConnectionLayout()
                            else -> ErrorLayout(
                                errorTitle = stringResource(id = R.string.unkown_error),
                                errorDescription = stringResource(id = R.string.err_msg_unknown_error),
                                icon = R.drawable.ic_api_error
                            )
                        }
                    }
                }
                is TermsOfUseState.LoadingState -> LoadingScreen()
                is TermsOfUseState.SuccessState -> {
                    // canPostpone needs both allowPostpone and a status other than REJECTED, so
                    // terms that allow postponing but were already rejected show a reject button
                    // instead of "later". canUpdateStatus repeats the success-branch rule of
                    // isBackEnabled. The trailing lambda is postponeTermsAction and sends PENDING.
                    TermsOfUseContent(
                        termsOfUseUrl = state.termsOfUse.url,
                        canPostpone = state.termsOfUse.allowPostpone && state.termsOfUse.status != TermsOfUseStatus.REJECTED,
                        canUpdateStatus = state.termsOfUse.isPublic || state.termsOfUse.status == TermsOfUseStatus.ACCEPTED,
                        acceptTermsAction = {
                            viewModel.updateTermsStatus(TermsOfUseStatus.ACCEPTED)
                        },
                        rejectTermsAction = {
                            viewModel.updateTermsStatus(TermsOfUseStatus.REJECTED)
                        }) { viewModel.updateTermsStatus(TermsOfUseStatus.PENDING) }
                }
                else -> { }
            }
        }
    }
}
