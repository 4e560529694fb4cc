/*
 * Base for a binding whose layout holds a single RecyclerView; a subclass implements setViewModel,
 * while getViewModel just returns whatever mViewModel holds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.presentation.cases.browser.CasesViewModel;

public abstract class CasesBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView casesList;

  public CasesViewModel mViewModel;

  public CasesBindingBase(Object _bindingComponent, View _root,
      RecyclerView casesList) {
    // Reserves two observable slots, which a subclass fills through updateRegistration.
    super(_bindingComponent, _root, 2);
    this.casesList = casesList;
  }

  public abstract void setViewModel(@Nullable CasesViewModel viewModel);

  /**
   * Returns null until something assigns mViewModel.
   */
  public CasesViewModel getViewModel() {
    return mViewModel;
  }
}
