/*
 * Binds a video player layout: it takes the root frame and player view from a three-slot array and
 * puts a click listener on the root frame that calls toggleFullscreen on whichever
 * FullscreenManager is set at click time. Bit 0x2 marks a full invalidation and bit 0x1 a new
 * manager.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;

import app.messages.FullscreenManager;
import app.ui.listeners.ItemClickHandler;
import jp.co.prirevia.join.R;

public final class VideoPlayerBinding3 extends PlayerViewBinding2 implements ItemClickHandler.ItemClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1; the constructor's call to invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public final FrameLayout rootFrame;

  public final ItemClickHandler clickListener;

  static {
    sViewsWithIds.put(R.id.player_view, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public VideoPlayerBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private VideoPlayerBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (PlayerView) bindings[1]
      );
    final Toolbar toolbar = (Toolbar) bindings[2];
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    this.clickListener = new ItemClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // sourceId is not checked, since only one handler exists.
    FullscreenManager ViewModel = this.mViewModel;
    if (ViewModel != null) {
      ViewModel.toggleFullscreen();
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Id 7 is the only accepted variable, the same id setViewModel notifies.
      if (7 == variableId) {
          setViewModel((FullscreenManager) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(FullscreenManager ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 schedules a pass, but executeBindings has no block for it; a new manager takes
      // effect because onItemClick reads mViewModel on each click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every change report is declined.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs only after invalidateAll, so the listener is attached once after construction.
    if ((dirtyFlags & 0x2L) != 0) {
        this.rootFrame.setOnClickListener(this.clickListener);
    }
  }
}
