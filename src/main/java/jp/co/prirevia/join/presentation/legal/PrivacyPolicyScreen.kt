/*
 * Lays out a scaffold whose white app bar shows a clear icon that invokes the caller's close
 * callback, and fills the body with an Android WebView embedded through AndroidView.
 */
package jp.co.prirevia.join.presentation.legal

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme

/**
 * Created once and shared by every WebView built here, so each one fills its parent in both width
 * and height.
 */
private val matchParentLayoutParams =
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

@Composable
fun PrivacyPolicyScreen(close: () -> Unit) {
    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.privacy_policy),
                theme = JoinAppBarTheme.White,
                navigationIcon = {
                    IconButton(
                        onClick = {
                            close()
                        }
                    ) {
                        Icon(Icons.Filled.Clear, contentDescription = "Close")
                    }
                }
            )
        }
    ) {
        // The factory runs once when the view enters composition, so the WebView and its client
        // are created a single time rather than on each recomposition.
        AndroidView(
            factory = { context ->
                WebView(context).also {
                    // Setting a plain WebViewClient keeps pages that the WebView navigates to
                    // loading inside this view instead of being handed off to an external browser.
                    it.webViewClient = WebViewClient()
                    it.layoutParams = matchParentLayoutParams
                }
            }
        )
    }
}
