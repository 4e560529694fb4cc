/*
 * Concrete binding for a layout made of a toolbar and a fragment container. Both are found by id,
 * no variables are bound, and a single dirty bit is cleared by each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ToolbarFragmentBinding extends ToolbarBinding  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    // The toolbar maps to index 1 and the fragment container to index 2, with the root layout at
    // 0.
    sViewsWithIds.put(R.id.fragment_container, 2);
  }

  public long mDirtyFlags = -1L;
  public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fragment container is passed as the superclass container, and the toolbar as its
    // toolbar.
    super(bindingComponent, root, (FrameLayout) bindings[2], (Toolbar) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(dataBinding, this);
    // Sets bit 0x1, so pending work is reported until the first pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so the pass only clears the dirty bit.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Any variable id is reported as set, and the value is ignored.
    return true;
  }
}
