/*
 * Binds a confirmation dialog layout that has no variables or observed fields. It locates the
 * message text, both buttons and a bottom line, and hands the first three to DismissDialogBinding.
 * executeBindings only clears the dirty flag, so a bind pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ConfirmDialogBinding extends DismissDialogBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These ids map to slots 1 to 4; slot 0 is the root ConstraintLayout, which is found
        // without an entry.
        viewsWithIds.put(R.id.message, 1);
        viewsWithIds.put(jp.co.prirevia.join.R.id.dismiss_button, 2);
        viewsWithIds.put(jp.co.prirevia.join.R.id.confirm_button, 3);
        viewsWithIds.put(jp.co.prirevia.join.R.id.bottom_line, 4);
    }
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order 3, 2, 1 matches the base parameters confirmButton, dismissButton and
        // messageText.
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[2], (TextView) bindings[1]);
        View bottomLine = (View) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { return dirtyFlags != 0L; } }

    /**
     * Sets the single bit and schedules a pass, so hasPendingBindings stays true until
     * executeBindings runs.
     */
    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, Object variable) { return true; }
}
