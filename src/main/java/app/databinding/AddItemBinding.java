/*
 * Binds a two-view add item layout that has no data variables. mapBindings collects the root and
 * the views with ids add_icon and add_text, and the binding only tracks whether a rebind is
 * pending. invalidateAll sets the dirty bit and schedules a rebind, executeBindings clears the
 * bit, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class AddItemBinding extends AddItemBindingBase {

    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray(); // 创建索引
        viewIdIndex.put(R.id.add_icon, 1); // 设置索引 id
        viewIdIndex.put(R.id.add_text, 2); // 设置索引 id
    }

    public long dirtyFlags = -1L;

    public AddItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root layout, and indexes 1 and 2 are the views listed in
        // viewIdIndex. There are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    private AddItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
