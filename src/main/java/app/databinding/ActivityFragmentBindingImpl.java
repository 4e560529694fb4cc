/*
 * Binds the activity-fragment layout, whose only bound content is an included toolbar layout kept
 * in slot 1 of a three-slot view map. It holds no variables: setVariable returns true for any id
 * and stores nothing, and onFieldChange ignores every change. Its dirty flag only tracks
 * invalidateAll(). Each rebind clears that flag and then runs the toolbar binding through
 * executeBindingsOn, so pending checks, invalidation and rebinds all cover both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ActivityFragmentBindingImpl extends SimpleBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final ToolbarBindingBase toolbar;

    public ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills the three slots that the private constructor
        // then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        // Must be set before any call into toolbar, because executeBindings(), i() and invalidateAll() all use it.
        this.toolbar = (ToolbarBindingBase) bindings[1];
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root view under the library's dataBinding tag id, so the root
        // can be traced back to its binding.
        view.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside this binding's lock, and a pending toolbar rebind counts
        // as pending here too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.toolbar.invalidateAll();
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

    static {
        // Three slots: 0 is the root LinearLayout, 1 is the view_toolbar include inside it, and 2
        // is the id-mapped activity_fragment_view, which no field keeps.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.activity_fragment_view, 2);
    }


}
