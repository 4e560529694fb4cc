/*
 * Shows a user manual as a PDF, driven by a view model's state. UserManualScreen reads the view
 * model's current state and passes it to the state-driven UserManualContent. That content shows a
 * loading indicator for Idle, a PDF viewer for Success and an error message with a retry button
 * for Error. The PDF viewer is an Android view hosted in Compose, covered by a loading indicator
 * until it reports that the document has loaded.
 */
package jp.co.prirevia.join.presentation.profile.usermanual

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import java.io.InputStream
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.LoadingScreen
import v8.PdfErrorListener

@Composable
internal fun UserManualContent(
    screenState: UserManualState,
    onRetry: () -> Unit = {},
    onBackPressed: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(R.string.join_user_manual),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        }, content = { paddingValues ->
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues), contentAlignment = Alignment.Center
            ) {
                // Any state other than Idle, Success or Error leaves the box empty under the app
                // bar.
                when (screenState) {
                    is UserManualState.Idle -> LoadingScreen()
                    is UserManualState.Success -> key(screenState.inputStream) { UserManualContent(screenState.inputStream) }
                    is UserManualState.Error -> UserManualError(onRetry)
                    else -> Unit
                }
            }
        })
}

@Composable
internal fun UserManualScreen(
    viewModel: UserManualViewModel,
    onRetry: () -> Unit = {},
    onBackPressed: () -> Unit,
) {
    // collectAsState is called without an initial value, so uiStateFlow must be a StateFlow; its
    // current value is shown at once, and each new value recomposes the screen.
    UserManualContent(viewModel.uiStateFlow.collectAsState().value, onRetry, onBackPressed)
}

@Composable
internal fun UserManualContent(inputStream: InputStream) {
    val context = LocalContext.current
    // Because the caller keys this content by its stream, a new stream brings a fresh isLoading
    // that starts at true.
    var isLoading by remember { mutableStateOf(true) }
    // The factory runs only once while this view stays in composition, so the stream is read a
    // single time. The caller keys this content by its stream, so a later Success with a new
    // stream builds a new view that reads it.
    AndroidView(factory = {
        PDFView(context, null).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Both listeners are set on the configurator before load() starts reading the stream,
            // so neither callback can be missed.
            fromStream(inputStream).run {
                // Setting this state recomposes the content and removes the loading overlay.
                onLoad { isLoading = false }
                // Errors go to PdfErrorListener, which is given this PDFView; only onLoad clears
                // isLoading here.
                onError(PdfErrorListener(this@apply))
                load()
            }
        }
    })
    // Drawn after the AndroidView in the caller's centered Box, so it sits on top of the PDF view.
    if (isLoading) LoadingScreen()
}

@Composable
internal fun UserManualError(onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.err_msg_unknown_error))
        Spacer(modifier = Modifier.height(24.dp))
        // onRetry comes from UserManualScreen through UserManualContent, and its default there
        // does nothing.
        JoinButton(R.string.retry, onClick = onRetry)
    }
}
