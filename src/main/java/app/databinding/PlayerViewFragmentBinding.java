/*
 * Concrete binding for a layout that only hosts a video player view. It finds the player by id,
 * binds no variables, and keeps one dirty bit that each pass simply clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class PlayerViewFragmentBinding extends PlayerViewBinding  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The player view is found by id and stored at binding index 1, next to the root at index 0.
    sViewsWithIds.put(R.id.player_view, 1);
  }

  public long mDirtyFlags = -1L;
  public PlayerViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: the root and the player.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private PlayerViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (PlayerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under the data binding tag.
    root.setTag(dataBinding, this);
    // Sets bit 0x1, so the binding reports pending work until the first pass.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No values are bound, so the pass only marks the binding clean.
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
