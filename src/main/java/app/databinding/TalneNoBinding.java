/*
 * Abstract binding base for a list screen with a title, a swipe-to-refresh layout and a recycler
 * view; setViewModel is left to subclasses, while getViewModel returns mViewModel as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoViewModel;

public abstract class TalneNoBinding extends ViewDataBinding {
  public TalneNoViewModel mViewModel;

  public final TextView titleText;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public TalneNoBinding(Object _bindingComponent, View _root,
      TextView titleText, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    // 4 is the local field count given to ViewDataBinding, the number of observable fields a
    // concrete binding can track.
    super(_bindingComponent, _root, 4);
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(TalneNoViewModel viewModel);

  public TalneNoViewModel getViewModel() {
    return mViewModel;
  }
}
