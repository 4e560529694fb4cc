/*
 * Shows a live view page in a scaffold whose app bar close button calls onBackPressed.
 * LiveViewScreen collects the view model's state and the connectivity state, and reacts to each
 * connectivity change before handing the current state to LiveViewContent. LiveViewContent picks
 * one of four views: a loading screen, the web view, a no-connection placeholder or an error
 * dialog. The close button, the web view and the dialog's OK button all lead back through the same
 * onBackPressed callback.
 */
package jp.co.prirevia.join.presentation.liveview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinWebView
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun LiveViewScreen(
    viewModel: LiveViewViewModel = viewModel(),
    onBackPressed: () -> Unit,
    connectionState: State<ConnectionState> = connectivityState()
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // The effect below is keyed only on connectionState.value, so a change in screenState alone
    // does not re-run it.
    val screenState by viewModel.state.collectAsState()

    // watches the network state: reloads after a network error, shows a snackbar when the connection drops
    LaunchedEffect(connectionState.value) {
        when (connectionState.value) {
            ConnectionState.AVAILABLE -> {
                // -2 is the network error code
                if ((screenState as? UiState.Error)?.errorCode == -2) {
                    viewModel.getLiveView()
                }
            }

            ConnectionState.UNAVAILABLE -> {
                // The snackbar is shown only while content is displayed, because loading and error
                // states already have their own views.
                if (screenState is UiState.Success) {
                    // showSnackbar suspends until the snackbar is dismissed; if the connection
                    // value changes first, LaunchedEffect cancels this coroutine and restarts with
                    // the new key.
                    scaffoldState.snackbarHostState.showSnackbar(
                        context.getString(
                            R.string.no_connectivity
                        )
                    )
                }
            }
            // UNKNOWN leaves the screen unchanged.
            ConnectionState.UNKNOWN -> Unit
        }
    }

    LiveViewContent(
        scaffoldState = scaffoldState,
        screenState = screenState,
        onBackPressed = onBackPressed
    )
}

/**
 * Holds no state of its own: the scaffold state, the screen state and the back callback all come
 * from the caller, so it only maps state to views.
 */
@Composable
fun LiveViewContent(
    scaffoldState: ScaffoldState,
    screenState: UiState,
    onBackPressed: () -> Unit
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            JoinAppBar(
                title = stringResource(R.string.join_liveview_title),
                navigationIcon = {
                    IconButton(
                        onClick = onBackPressed,
                        content = {
                            Icon(
                                painterResource(R.drawable.ic_close),
                                contentDescription = null
                            )
                        }
                    )
                }
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {

            // Error with code -2 gets a placeholder inside the layout, while any other error code
            // shows a dialog.
            when (screenState) {
                is UiState.Loading -> LoadingScreen()
                is UiState.Success -> {
                    LiveViewWebContent(
                        liveViewUrl = screenState.liveViewUrl,
                        onBackPressed = onBackPressed
                    )
                }
                is UiState.Error -> {
                    // -2 is the network error code
                    if (screenState.errorCode == -2) {
                        PlaceHolderScreen(
                            imageRes = R.drawable.ic_no_connection,
                            titleRes = R.string.no_connectivity
                        )
                    } else {
                        LiveViewErrorDialog(
                            errorCode = screenState.errorCode,
                            onConfirm = onBackPressed
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun LiveViewWebContent(liveViewUrl: String, onBackPressed: () -> Unit) {
    // The web view receives onBackPressed too, so the page itself can leave the screen.
    JoinWebView(liveViewUrl, onBackPressed = onBackPressed)
}

@Composable
fun LiveViewErrorDialog(errorCode: Int, onConfirm: () -> Unit) {
    // error code 56 has its own live view message
    val message = if (errorCode == 56) {
        // For example, code 56 shows join_liveview_error, and any other code, such as 500, shows
        // err_msg_unknown_error.
        R.string.join_liveview_error
    } else {
        R.string.err_msg_unknown_error
    }

    // onDismissRequest does nothing, so tapping outside the dialog does not close it; only the OK
    // button acts, by calling onConfirm.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                content = { Text(stringResource(R.string.ok)) },
                onClick = onConfirm
            )
        },
        text = {
            Text(text = stringResource(message))
        }
    )
}
