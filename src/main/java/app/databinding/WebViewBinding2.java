/*
 * Binds a web page layout with no data expressions. mapBindings locates the root layout, and
 * through sViewsWithIds the web view and progress bar, which are passed to the superclass. With
 * nothing to observe, executeBindings only clears the dirty flags and onFieldChange never asks for
 * a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.R;

import static androidx.databinding.library.R.id.dataBinding;

public final class WebViewBinding2 extends WebPageBinding {

    /**
     * Slot 0 is the root. The web view and progress bar take slots 1 and 2, and the superclass
     * receives them as progress bar first, then web view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public long mDirtyFlags = -1L;

    public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[2], (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the library's dataBinding id, so later lookups on
        // that view return it.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, and executeBindings sets it back to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
