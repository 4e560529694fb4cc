/*
 * Sets the shared loading flag to false whenever a page finishes loading, which hides
 * JoinWebView's loading screen.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class PageFinishedClient(private val isLoading: MutableState<Boolean>) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        isLoading.value = false
    }
}
