/*
 * Binds a screen made of an included view_toolbar_white toolbar, a WebView and a legal_attachment
 * button inside a ConstraintLayout root. The layout has no expressions of its own. A rebind clears
 * this binding's bits and then runs the toolbar binding's pending work, and changes reported by
 * the toolbar mark bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.prirevia.join.R;

@SuppressWarnings("all")
public final class WebLegalBinding extends WebViewBinding  {

    /**
     * Four slots: the root at 0, the toolbar include at 1, web_view at 2 and legal_attachment at
     * 3. The include is attached under slot 0, the root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[] {"view_toolbar_white"}, new int[] {1}, new int[] {R.layout.view_toolbar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.legal_attachment, 3);
    }

    public WebLegalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four slots in one walk of the view tree, and the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private  WebLegalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[3]
            , (ToolbarHolderBinding) bindings[1]
            , (WebView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the toolbar binding a child, so its rebinds follow this one.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The toolbar is then invalidated too, so both
                // bindings report pending work.
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar counts as pending work for this binding as well.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the toolbar binding. A change reported for it with fieldId 0 sets bit 0x1 and
        // triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((ToolbarHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(ToolbarHolderBinding Included_binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No bit selects any work of its own; every pass ends the same way.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs whatever the toolbar binding has pending; this layout sets no views itself.
        executeBindingsOn(includedBinding);
    }
    // Bits: 0x1 includedBinding, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
