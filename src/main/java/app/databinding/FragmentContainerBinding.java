/*
 * Binds a layout whose root holds an included toolbar layout and a frame that hosts fragments.
 * mapBindings builds the toolbar binding, which is handed to the superclass as contentBinding and
 * attached as a child. invalidateAll, executeBindings and hasPendingBindings each handle this
 * binding's own dirty bits and are also forwarded to it. Bit 0x2 marks a full invalidation and bit
 * 0x1 a change reported by the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * 包含工具栏与 Fragment 容器的布局绑定类
 */
public final class FragmentContainerBinding extends ComponentBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdIndex;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the view at index 0 contains one include, view_toolbar, whose binding goes
        // into slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"view_toolbar"},
                new int[]{1},
                new int[]{R.layout.view_toolbar});
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.fragment_container, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the included toolbar binding and slot 2 the fragment
        // container taken from viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBindingBase) bindings[1]);

        final FrameLayout fragmentContainer = (FrameLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // 将包含的工具栏绑定挂到当前绑定下
        ViewDataBinding boundInclude = this.contentBinding;
        if (boundInclude != null) {
            setContainedBinding(boundInclude);
        }

        root.setTag(dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This binding has no bound expressions of its own, so its only work is running the
        // toolbar binding's pending bindings.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the included toolbar binding. Only a change with field id 0 sets bit
                // 0x1 and returns true; any other field id returns false.
                return onChangeContentBinding((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentBinding(ToolbarBindingBase ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
