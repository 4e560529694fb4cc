/*
 * Binds a list screen: a ConstraintLayout root with an included white toolbar, a
 * SwipeRefreshLayout and a RecyclerView. mapBindings fills four slots from the include and id
 * tables. The constructor gives RecyclerBinding the recycler view, the swipe layout and the
 * included binding, which is then reachable as emptyState. Bit 0x2 marks a full invalidation and
 * bit 0x1 a whole-object change reported for emptyState. executeBindings clears both bits and
 * forwards to the included binding, whose pending state also counts toward hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class SwipeRefreshListBinding extends RecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, included toolbar 1, swipe layout 2, recycler view 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar_white"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_white});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public long mDirtyFlags = -1L;

    public SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwipeRefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2],
                (ToolbarHolderBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // emptyState comes from the superclass, so it can be registered as a child only after
        // super returns.
        setContainedBinding(this.emptyState);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind together.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((ToolbarHolderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(ToolbarHolderBinding EmptyState, int fieldId) {
        // Field id 0 means every property of the include changed; only that case sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            // The included layout rebinds here even when only this binding's own flags were set.
            executeBindingsOn(emptyState);
    }
}
