/*
 * Holds the views of a case detail form (category, status, type and priority spinners plus a
 * comment input) and the view model and form-state handler that a concrete subclass binds through
 * the two abstract setters. The views are assigned once in the constructor, and the view model and
 * handler stay null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.cases.detail.CaseFormState;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailViewModel;

public abstract class CaseDetailBinding extends ViewDataBinding {

  public final Spinner categorySpinner;

  public final TextInputEditText commentInput;

  public final Spinner statusSpinner;

  public final Spinner typeSpinner;

  public final Spinner prioritySpinner;

  public CaseDetailViewModel viewModel;

  public CaseFormState handler;

  public CaseDetailBinding(Object _bindingComponent, View _root,
      Spinner categorySpinner, TextInputEditText commentInput, Spinner statusSpinner,
      Spinner typeSpinner, Spinner prioritySpinner) {
    // 21 is the number of observable local field slots the base binding reserves, so a subclass
    // can register up to 21 observables for change callbacks.
    super(_bindingComponent, _root, 21);
    this.categorySpinner = categorySpinner;
    this.commentInput = commentInput;
    this.statusSpinner = statusSpinner;
    this.typeSpinner = typeSpinner;
    this.prioritySpinner = prioritySpinner;
  }

  public abstract void setHandler(CaseFormState handler);

  public abstract void setViewModel(CaseDetailViewModel viewModel);
}
