/*
 * Holds an email-reset form layout: an input layout with a dropdown for the email, a submit button
 * and a scroll container, and leaves the binding of PasswordResetViewModel to a subclass through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetViewModel;

public abstract class PasswordResetBindingBase extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AutoCompleteTextView emailDropdown;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Public slot for the bound view model; this class declares it but never assigns it, and offers
   * no getter.
   */
  public PasswordResetViewModel mViewModel;

  public PasswordResetBindingBase(Object _bindingComponent, View _root,
      TextInputLayout inputLayout, AutoCompleteTextView emailDropdown, MaterialButton submitButton,
      NestedScrollView scrollContainer) {
    // Three observable slots are reserved for a subclass's updateRegistration calls.
    super(_bindingComponent, _root, 3);
    this.inputLayout = inputLayout;
    this.emailDropdown = emailDropdown;
    this.submitButton = submitButton;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Abstract setter for the view model; it accepts null.
   */
  public abstract void setViewModel(
      @Nullable PasswordResetViewModel viewModel);
}
