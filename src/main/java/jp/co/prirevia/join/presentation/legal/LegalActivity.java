/*
 * Shows legal HTML content in a WebView. On creation it binds the layout, wires the action button,
 * obtains a LegalViewModel from the injected factory and observes a de-duplicated view of the
 * model's content, with this activity as the observer. The first creation for a given view model
 * starts a terms-of-use load through the content's loader and stores the returned URL so the load
 * is not started twice. Each successful Outcome is rendered into the WebView, and a failed Outcome
 * closes the screen.
 */
package jp.co.prirevia.join.presentation.legal;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.WebViewBinding;
import app.error.Outcome;
import app.legal.LegalContentLiveData;
import app.legal.LegalHtmlContent;
import app.legal.LegalLinkClickListener;
import app.legal.LegalLoadCallback;
import app.legal.TermsOfUseContentLoader;
import app.legal.LegalViewModel;
import app.legal.LegalViewModelFactory;
import app.messages.LiveDataUtils;

import javax.inject.Inject;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.BaseActivity;

public class LegalActivity extends BaseActivity implements Observer<Outcome<LegalHtmlContent>> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Must be set by the time onCreate builds the ViewModelProvider, because it is handed straight
     * to it there.
     */
    @Inject public LegalViewModelFactory viewModelFactory;

    public WebViewBinding binding;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding =
                DataBindingUtil.setContentView(this, R.layout.activity_legal);
        this.binding.actionButton.setOnClickListener(new LegalLinkClickListener(this));
        final LegalViewModel viewModel =
                new ViewModelProvider(this, this.viewModelFactory).get(LegalViewModel.class);
        setHomeButtonEnabled(true);
        setActionBarSubtitle(R.string.legal_labeling);
        WebSettings webSettings = this.binding.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // onChanged receives values from the wrapped LiveData, not from viewModel.content itself,
        // and only while this activity's lifecycle is active.
        LiveDataUtils.INSTANCE.distinctLiveData(viewModel.content).observe(this, this);
        // The content is requested only once per view model
        if (!viewModel.loaded) {
            // The flag is set before the request starts. ViewModelProvider keeps the same view
            // model across configuration changes, so a recreated activity skips the request.
            viewModel.loaded = true;
            final LegalContentLiveData content = viewModel.content;
            // A non-null currentUrl means a load was already started for this content, so no
            // second task is launched.
            if (content.currentUrl == null) {
                content.currentUrl = content.loader.startTaskWithResult(new TermsOfUseContentLoader(content),
                        new LegalLoadCallback(content));
            }
        }
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        // The action-bar home button closes the screen. Every other item is passed to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            handled = true;
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override public final void onChanged(Outcome<LegalHtmlContent> outcome) {
        // A null outcome is ignored and leaves the current page unchanged.
        if (outcome != null) {
            if (outcome.isSuccess()) {
                final LegalHtmlContent content = outcome.value;
                // baseUrl resolves relative links inside the HTML, and no history URL is given.
                this.binding.webView.loadDataWithBaseURL(content.baseUrl, content.data,
                        content.mimeType, content.encoding, null);
            } else {
                // Any non-success outcome closes the activity instead of showing an error page.
                finish();
            }
        }
    }
}
