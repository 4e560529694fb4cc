/*
 * Concrete binding for the floating menu layout, with no variables. It finds the menu and its two
 * buttons by id and keeps a single dirty bit, so each bind pass only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class FabMenuFragmentBinding extends FabMenuBinding  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to binding indices 1 to 3, matching the casts in the constructor, while index 0 is
    // the root layout.
    sViewsWithIds.put(R.id.multiple_fab, 1);
    sViewsWithIds.put(R.id.start_audio_call, 2);
    sViewsWithIds.put(R.id.start_video_call, 3);
  }

  public long mDirtyFlags = -1L;
  public FabMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: the root plus the three found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FabMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FloatingActionsMenu) bindings[1], (FloatingActionButton) bindings[2],
        (FloatingActionButton) bindings[3]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the data binding tag.
    root.setTag(dataBinding, this);
    // Sets the single bit 0x1, so hasPendingBindings reports true until the first pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so the pass only marks the binding clean.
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
    // Accepts any variable id and returns true without storing the value.
    return true;
  }
}
