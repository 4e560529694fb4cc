/*
 * Holds the views of a patient search form (name, age and phone inputs, search and clear buttons,
 * and a gender spinner) and the view model that a concrete subclass binds through setViewModel.
 * The views are assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientViewModel;

public abstract class ExamPatientSearchBinding extends ViewDataBinding {

  public final AppCompatEditText nameInput;

  public final AppCompatEditText ageInput;

  public final AppCompatEditText phoneInput;

  public final Button searchButton;

  public final Button clearButton;

  public final Spinner genderSpinner;

  public ExamPatientViewModel viewModel;

  public ExamPatientSearchBinding(Object _bindingComponent, View _root,
      AppCompatEditText nameInput, AppCompatEditText ageInput, AppCompatEditText phoneInput,
      Button searchButton, Button clearButton, Spinner genderSpinner) {
    // Seven observable local field slots are reserved for the subclass to register observables.
    super(_bindingComponent, _root, 7);
    this.nameInput = nameInput;
    this.ageInput = ageInput;
    this.phoneInput = phoneInput;
    this.searchButton = searchButton;
    this.clearButton = clearButton;
    this.genderSpinner = genderSpinner;
  }

  public abstract void setViewModel(ExamPatientViewModel viewModel);
}
