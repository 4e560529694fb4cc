/*
 * Holds a list with its swipe-to-refresh container and an included binding used as the empty
 * state, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final ToolbarHolderBinding emptyState;

  public RecyclerBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ToolbarHolderBinding emptyState) {
    // One observable local field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyState = emptyState;
  }
}
