/*
 * Binds a ReadByViewModel to a layout made of a RecyclerView and a TextView, choosing which one is
 * shown by whether data.readCount holds a value. setVariable stores the model and marks it dirty,
 * a change of the observed readCount marks its own bit, and requestRebind leads to
 * executeBindings, which reads the model, re-registers readCount and applies text and visibility.
 * Bits 0x1 (readCount changed), 0x2 (model replaced) and 0x4 (full invalidation) live in
 * mDirtyFlags and are read and cleared under the object's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewBindingKt;
import app.inject.message.ReadByViewModel;
import static androidx.databinding.library.R.id.dataBinding;

public final class CountBinding extends RootViewBinding {
  /**
   * Starts as -1 so every bit is set until the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final TextView mboundView2;

  public CountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the three tagged views into an array indexed by binding tag: 0 is the
    // FrameLayout, 1 the RecyclerView, 2 the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    // Each view's mapping tag is cleared once mapBindings has found it.
    this.mboundView2.setTag(null);
    ((RecyclerView) this.rootView).setTag(null);
    // Stores this binding on the root view under the library's dataBinding id so it can be looked
    // up from the view later.
    root.setTag(dataBinding, this);
    // Sets only the 0x4 bit and schedules the first executeBindings, which then reads everything.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining dirty bit means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 20 is accepted; any other id returns false and leaves the data unchanged.
    if (20 == variableId) {
      this.boundData = (ReadByViewModel) variable;
      synchronized(this) {
        // Storing the model does not register its readCount; that happens in executeBindings when
        // it sees bit 0x2.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(20);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the readCount observable registered in executeBindings.
            return onChangeDataReadCount(((ObservableField<java.lang.Integer>) object), fieldId);
    }
    return false;
  }
  private boolean onChangeDataReadCount(ObservableField<java.lang.Integer> DataReadCount,
      int fieldId) {
    switch (fieldId) {
      // Field id 0 is the catch-all id an ObservableField reports when its value is set; returning
      // true asks the library to rebind.
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the bits together means changes arriving during this pass mark
        // fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    final ReadByViewModel data = (ReadByViewModel) boundData;
    // Mask 0x7 covers all three meaningful bits; after invalidateAll the value is 0x4, after a
    // readCount change it is 0x1.
    long changedFlags = dirtyFlags & 0x7L;
    java.lang.Integer dataReadCountGet = null;
    int textVisibility = 0;
    int listVisibility;

    if (changedFlags != 0) {
        ObservableField<java.lang.Integer> dataReadCount;
        if (data != null) {
          // read data.readCount
          dataReadCount = data.readCount;
        } else {
          dataReadCount = null;
        }
        // Re-pointing slot 0 moves the listener to the current model's readCount, or drops it when
        // the model is null, so a replaced model stops triggering rebinds.
        updateRegistration(0, dataReadCount);

        if (dataReadCount != null) {
          // read data.readCount.get()
          dataReadCountGet = dataReadCount.get();
        }

        // read data.readCount.get() != null
        boolean hasReadCount = dataReadCountGet != null;
        if (changedFlags != 0) {
          if (hasReadCount) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
          }
        }

        // the list is hidden while a value is shown, and the text otherwise
        listVisibility = hasReadCount ? View.GONE : View.VISIBLE;
        // Example: readCount holding 3 leaves textVisibility at 0 (VISIBLE) and hides the list; a
        // null readCount or a null model shows the list and hides the text.
        if (!hasReadCount) {
          textVisibility = View.GONE;
        }
    } else {
        // With no dirty bit the final block is skipped as well, so this default never reaches the
        // list.
        listVisibility = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The Integer is passed as is, so it is null whenever no count is present.
      TextViewBindingKt.setTextRes(this.mboundView2, dataReadCountGet);
      this.mboundView2.setVisibility(textVisibility);
      ((RecyclerView) this.rootView).setVisibility(listVisibility);
    }
  }
}
