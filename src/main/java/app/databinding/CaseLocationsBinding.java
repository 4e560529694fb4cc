/*
 * Base for the case locations screen's binding: it carries only the view model, which a concrete
 * subclass receives through setViewModel and binds to its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsViewModel;

public abstract class CaseLocationsBinding extends ViewDataBinding {

  public CaseLocationsViewModel viewModel;

  public CaseLocationsBinding(Object _bindingComponent, View _root) {
    // One observable local field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
  }

  public abstract void setViewModel(CaseLocationsViewModel viewModel);
}
