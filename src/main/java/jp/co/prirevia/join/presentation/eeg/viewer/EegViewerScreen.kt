/*
 * Shows an EEG page according to a view model's load state: a loading screen, an error view, or a
 * web view of the returned URL. EegViewerScreen collects that state and watches connectivity, then
 * hands the state to the stateless EegViewerContent, which picks one view per state subtype.
 * Errors with code -2 show an offline placeholder and trigger a fresh load when connectivity
 * returns. Any other error code shows a dialog whose OK button calls the screen's onBackPressed.
 */
package jp.co.prirevia.join.presentation.eeg.viewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinWebView
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState

@Composable
fun EegViewerScreen(
    viewModel: EegViewerViewModel,
    onBackPressed: () -> Unit,
    connectionState: State<ConnectionState> = connectivityState(),
) {
    val context = LocalContext.current
    val scaffoldState = rememberScaffoldState()
    // Each emission of the view model's state recomposes the screen with the new value.
    val uiState by viewModel.state.collectAsState()

    // The effect restarts only when the connection value changes, so each transition runs once. It
    // reads uiState as it is at that moment, so a state change alone never re-runs it.
    LaunchedEffect(connectionState.value) {
        when (connectionState.value) {
            ConnectionState.AVAILABLE -> {
                // Reload once the connection is back after a network error
                (uiState as? EegLoadState.Error)
                    ?.takeIf { it.errorCode == -2 }
                    ?.run { viewModel.loadEeg() }
            }
            ConnectionState.UNAVAILABLE -> {
                // Only warn while content is displayed; the Error state already shows its own
                // offline view.
                if (uiState is EegLoadState.Success) {
                    scaffoldState.snackbarHostState.showSnackbar(context.getString(R.string.no_connectivity))
                }
            }
            // An unknown connection state leaves the current view as it is.
            ConnectionState.UNKNOWN -> Unit
        }
    }
    EegViewerContent(
        uiState = uiState,
        onBackPressed = onBackPressed
    )
}

@Composable
fun EegViewerContent(
    uiState: EegLoadState,
    onBackPressed: () -> Unit
) {
    Scaffold(
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                when (uiState) {
                    is EegLoadState.Initial -> {
                        LoadingScreen()
                    }
                    is EegLoadState.Error -> {
                        EegViewerLoadingError(
                            errorCode = uiState.errorCode,
                            onBackPressed = onBackPressed
                        )
                    }
                    is EegLoadState.Success -> {
                        // This calls the single-argument overload below, which only wraps the web
                        // view.
                        EegViewerContent(eegUrl = uiState.eegUrl)
                    }
                    else -> Unit
                }
            }
        },
    )
}

@Composable
fun EegViewerContent(eegUrl: String) {
    JoinWebView(url = eegUrl)
}

@Composable
fun EegViewerLoadingError(
    errorCode: Int,
    onBackPressed: () -> Unit,
) {
    // -2 is the same code that the screen's reconnect effect reloads on.
    when (errorCode) {
        // Network error: show the offline placeholder instead of a dialog
        -2 -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_no_connection,
                titleRes = R.string.no_connectivity
            )
        }
        else -> {
            EegViewerLoadingErrorDialog(errorCode, onBackPressed)
        }
    }
}

@Composable
fun EegViewerLoadingErrorDialog(
    errorCode: Int,
    onConfirm: () -> Unit,
) {
    // For example, 88 maps to tenant_permission_error, 89 to phr_no_tenant_member, and any other
    // code, such as 500, to the generic service-unavailable text.
    val resId = when (errorCode) {
        88 -> {
            R.string.tenant_permission_error
        }
        89 -> {
            R.string.phr_no_tenant_member
        }
        else -> R.string.join_error_service_unavailable
    }
    // onDismissRequest does nothing, so tapping outside or pressing back does not close the
    // dialog. Only the OK button, which runs onConfirm, leaves it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(onClick = onConfirm) { Text(text = stringResource(id = android.R.string.ok)) }
        },
        text = {
            Text(text = stringResource(id = resId))
        }
    )
}
