/*
 * Shows a URL in an Android WebView inside Compose, with JavaScript on, caching off and cookies
 * cleared, and shows loadingScreen until the first page finishes. When enabled, system back walks
 * the WebView's history and calls onBackPressed only when no earlier page remains.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun JoinWebView(
    url: String,
    modifier: Modifier = Modifier,
    onUpdate: (WebView) -> Unit = {},
    loadingScreen: @Composable () -> Unit = {},
    backgroundColor: Int? = null,
    goBackEnabled: Boolean = false,
    onBackPressed: (() -> Unit)? = null,
) {
    // A plain local, so it is null again on each recomposition; update sets it so the back handler
    // can reach the view.
    var webView: WebView? = null
    val isLoading = remember { mutableStateOf(true) }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                CookieManager.getInstance().removeAllCookies(null)

                // Shares isLoading so that onPageFinished hides the loading screen; nothing here
                // sets the flag back to true.
                webViewClient = PageFinishedClient(isLoading)

                backgroundColor?.let { bgColor ->
                    setBackgroundColor(bgColor)
                }

                loadUrl(url)
                webView = this
            }
        }, modifier = modifier, update = {
            webView = it
            onUpdate(it)
        }
    )

    // The loading screen is drawn after the WebView, so it appears on top of it.
    if (isLoading.value) {
        loadingScreen()
    }

    // Throws if back handling is enabled without a fallback, since the else branch would do
    // nothing.
    if (goBackEnabled && onBackPressed == null) error("Required value was null.")
    BackHandler(enabled = goBackEnabled) {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            onBackPressed?.invoke()
        }
    }
}
