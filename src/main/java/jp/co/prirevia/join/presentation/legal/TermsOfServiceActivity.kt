/*
 * Shows the terms of use in a zoomable web view under a titled toolbar, and finishes the activity
 * when the toolbar home button is pressed.
 */
package jp.co.prirevia.join.presentation.legal

import android.os.Bundle
import android.view.MenuItem
import app.mobile.client.core.databinding.ActivityTermsOfServiceBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import ui.binding.ContentViewBinder

class TermsOfServiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast relies on the binder returning the binding generated for
        // activity_terms_of_service; any other layout throws ClassCastException here.
        val binding: ActivityTermsOfServiceBinding =
            ContentViewBinder.setContentView(this, R.layout.activity_terms_of_service) as ActivityTermsOfServiceBinding

        setBackButtonEnabled(true)
        setToolbarTitle(R.string.terms_of_use)

        val settings = binding.webView.settings
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        // Only the path comes from a string resource and is appended to a fixed host, so the page
        // can vary by resource configuration.
        binding.webView.loadUrl("https://portal.service.example/" + getString(R.string.terms_of_use_url_android))
    }

    override fun isHomeEnabled(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun isMenuHidden(): Boolean = false
}
