/*
 * Abstract base holding a RecyclerView, a toolbar and the current ReadByViewModel. The 1 passed to
 * ViewDataBinding reserves one observable slot, and subclasses set the view model through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.inject.message.ReadByViewModel;
import jp.co.prirevia.join.views.JoinToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

  public RecyclerToolbarBinding(Object localFieldViewDataBinding, View root, RecyclerView recyclerView,
      JoinToolbar toolbar) {
    super(localFieldViewDataBinding, root, 1);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public final RecyclerView recyclerView;
  public final JoinToolbar toolbar;
  public ReadByViewModel viewModel;

  public abstract void setViewModel(ReadByViewModel readByViewModel);
}
