package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * Host layout with a toolbar include. Slots: 0 root LinearLayout, 1 the view_toolbar include, 2
 * activity_fragment_view, which is kept in no field.
 */
public final class ActivityFragmentBindingImpl extends SimpleBinding {

    public static final ViewDataBinding.e_2 INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;
    public final ToolbarBindingBase toolbar;

    public ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        this.dirtyFlags = -1;
        // Must be set before any call into toolbar, because e(), i() and j() all use it.
        this.toolbar = (ToolbarBindingBase) bindings[1];
        ViewDataBinding viewDataBinding = this.toolbar;
        if (viewDataBinding != null) {
            viewDataBinding.l = this;
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        view.setTag(dataBinding, this);
        j();
    }

    /**
     * The flags are cleared unread. The only work is on the include.
     */
    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.toolbar.f();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        // Bit 1 is the only bit. No setter or n() ever adds one.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.toolbar.j();
        p();
    }

    /**
     * No local fields, so changes to the toolbar include set no bit here. i() asks the include
     * directly.
     */
    @Override
    public final boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }

    static {
        INCLUDES = new ViewDataBinding.e_2(3);
        INCLUDES.a(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.activity_fragment_view, 2);
    }


}
