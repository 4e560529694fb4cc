/*
 * Shows a monitoring record in a WebView whose address is fetched over XMPP. onCreate binds the
 * service, inflates the layout and configures the WebView. When the binder callback arrives, a
 * background coroutine reads the tenant, scope, date and time extras from the intent, asks the
 * binder for the URL and loads it on the main thread. Cache, form data and cookies are cleared
 * before each load and again in onDestroy, which also cancels the request job before unbinding.
 */
package jp.co.prirevia.join.presentation.mfer

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import binding.XmppBinderApi as XmppBinder
import app.databinding.WebPageBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.xmpp.XmppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.XmppServiceConnection
import util.showToast
import java.net.HttpURLConnection

open class MferViewerActivity : BaseActivity(), XmppServiceConnection.ConnectionListener2 {

    lateinit var binding: WebPageBinding
    lateinit var xmppServiceConnection: XmppServiceConnection
    private var urlJob: Job? = null

    /**
     * Must run after binding is assigned. The progress bar is hidden only when a page finishes or
     * the request fails. Cache mode is set so pages are not served from the cache.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.hide()
            }
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
    
    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        xmppServiceConnection = XmppServiceConnection(this, this)
        xmppServiceConnection.bind()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mfer_viewer)
        init()
    }

    @Suppress("DEPRECATION")
    fun clearWebData() {
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        // Cookies stay accepted; only the stored ones are removed, with no completion callback.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().removeAllCookies(null)
    }
    
    final override fun onDestroy() {
        // The job runs in a standalone scope that is not tied to the activity, so it is cancelled
        // here to stop a late result from touching the destroyed views.
        urlJob?.cancel()
        clearWebData()
        xmppServiceConnection.unbind()
        super.onDestroy()
    }

    final override fun onBinderReady(binder: XmppBinder?) {
        // With a null binder nothing happens, and the progress bar is never shown.
        binder?.let {
            binding.progressBar.show()
            // Requests the viewer URL in the background, then loads it on the main thread
            urlJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Missing extras become empty strings, and the request is still sent with
                    // them.
                    val tenantId = intent?.getStringExtra("TenantId") ?: ""
                    val lifeScopeId = intent?.getStringExtra("LifeScopeId") ?: ""
                    val mferDate = intent?.getStringExtra("MferDate") ?: ""
                    val mferTime = intent?.getStringExtra("MferTime") ?: ""
                    val url = it.getBiomonitorValue(tenantId, lifeScopeId, mferDate, mferTime)

                    // A null URL leaves the progress bar showing and gives no message.
                    url?.let { it1 ->
                        withContext(Dispatchers.Main) {
                            clearWebData()
                            binding.webView.loadUrl(it1)
                        }
                    }
                } catch (e: XmppException) {
                    withContext(Dispatchers.Main) {
                        // 401 and 403 share one authentication message. Any other code shows the
                        // exception's message, or a generic one if it has none.
                        when (e.errorCode) {
                            HttpURLConnection.HTTP_UNAUTHORIZED,
                            HttpURLConnection.HTTP_FORBIDDEN -> showToast(this@MferViewerActivity, getString(R.string.err_msg_dicom_auth))
                            else -> showToast(this@MferViewerActivity, e.localizedMessage ?: getString(R.string.unkown_error))
                        }
                        binding.progressBar.hide()
                    }
                }
            }
        }

    }

    companion object
}
