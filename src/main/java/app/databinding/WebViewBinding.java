/*
 * Holds a WebView, an action button and the binding of an included toolbar holder layout, all
 * handed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class WebViewBinding extends ViewDataBinding {

    // views
    public final MaterialButton actionButton;
    public final ToolbarHolderBinding includedBinding;
    public final WebView webView;
    public WebViewBinding(Object _bindingComponent, View _root ,     MaterialButton actionButton, ToolbarHolderBinding includedBinding, WebView webView) {
        // One local field, so a single observable can be registered for change tracking.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
        this.webView = webView;
    }
}
