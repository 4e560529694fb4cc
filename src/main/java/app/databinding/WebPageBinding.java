/*
 * Abstract holder for a web page layout's ProgressBar and WebView. It passes zero to
 * ViewDataBinding as the count of local field ids that can be observed.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    // views
    public final ProgressBar progressBar;
    public final WebView webView;

    public WebPageBinding(Object _bindingComponent, View _root, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
