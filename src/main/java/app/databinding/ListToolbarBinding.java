/*
 * Binds a list screen with a toolbar to a ReadByViewModel: a title text and a RecyclerView switch
 * places depending on whether the view model's readCount holds a value. The view model comes in
 * through setViewModel, and the readCount field is observed through slot 0. Any change sets a
 * dirty bit, which the next executeBindings pass turns into text and visibility updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewBindingKt;
import app.inject.message.ReadByViewModel;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.views.JoinToolbar;
import static androidx.databinding.library.R.id.dataBinding;

public final class ListToolbarBinding extends RecyclerToolbarBinding {

  /**
   * Only the toolbar is found by id, in slot 3; slots 0 to 2 (the root, the list and the title)
   * come from binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Bit 1 means readCount changed, 2 a new view model, and 4 a full rebind. Every mask in executeBindings() is
   * 0x7.
   */
  public long dirtyFlags = -1;

  public final TextView titleView;

  static {
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  public ListToolbarBinding(DataBindingComponent localFieldViewDataBinding, View root) {
    this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 4, null, sViewsWithIds));
  }

  // Views of the layout are mapped once and handed on here.
  private ListToolbarBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
    // RecyclerToolbarBinding reserves one observable slot, and executeBindings uses it for
    // readCount.
    super(localFieldViewDataBinding, root, (RecyclerView) bindings[1], (JoinToolbar) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.recyclerView.setTag(null);
    root.setTag(dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 20 is accepted, and it is routed to setViewModel.
    if (20 == variableId) {
      setViewModel((ReadByViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(ReadByViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 2 passes the 0x7 mask, so the next pass rereads readCount from the new view model.
      this.dirtyFlags |= 2;
    }
    super.notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReadByViewModel viewModel = this.viewModel;
    Integer ViewModelReadCount = null;
    boolean viewModelReadCountJavaLangObjectNull = false;
    ObservableField<Integer> readCount = null; 
    if ((0x7 & dirtyFlags) != 0) {
      if (viewModel != null) {
        readCount = viewModel.readCount;
      }
      // Moves the slot-0 listener onto the current readCount, or removes it when the view model or
      // field is null.
      updateRegistration(0, readCount); 
      // A null view model, a null field or a null value all leave ViewModelReadCount null.
      ViewModelReadCount = readCount != null ? readCount.get() : null;
      viewModelReadCountJavaLangObjectNull = ViewModelReadCount != null;
      if ((dirtyFlags & 0x7) != 0) {
        if(viewModelReadCountJavaLangObjectNull) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x7) != 0) {
        if(viewModelReadCountJavaLangObjectNull) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
    }
    int ViewModelReadCountJavaLangObjectNullViewGONE = 0;
    int ViewModelReadCountJavaLangObjectNullViewGONEViewVISIBLE = 0;
    // With a text resource set the text shows in place of the list.
    if ((dirtyFlags & 0x7) != 0) {
      // Example: a readCount holding 3 gives a VISIBLE title and a GONE list; a null readCount
      // gives a GONE title and a VISIBLE list.
      ViewModelReadCountJavaLangObjectNullViewGONE = viewModelReadCountJavaLangObjectNull ? View.VISIBLE : View.GONE; 
      ViewModelReadCountJavaLangObjectNullViewGONEViewVISIBLE = viewModelReadCountJavaLangObjectNull ? View.GONE : View.VISIBLE; 
    }
    if ((0x7 & dirtyFlags) != 0) {
      // The readCount value itself, null included, is passed as the text resource.
      TextViewBindingKt.setTextRes(titleView, ViewModelReadCount);
      titleView.setVisibility(ViewModelReadCountJavaLangObjectNullViewGONE);
      recyclerView.setVisibility(ViewModelReadCountJavaLangObjectNullViewGONEViewVISIBLE);
    }
  }

  @Override
  public final boolean onFieldChange(int i, Object object, int fieldId) {
    boolean result = false;
    switch (i) {
      case 0 :
        ObservableField readCount = (ObservableField) object;
        // Any change to readCount sets bit 1 and returns true, so a rebind is scheduled.
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 1;
            result = true;
          }
        }
        return result;
      default :
        return false;
    }
  }
}
