/*
 * Abstract binding base for a login layout: the constructor only stores the ten views it is
 * handed, from the login, sign-up and forgot-password buttons to the email input and layout,
 * password layout, error text, logo, root layout and account dropdown. The LoginViewModel sits in
 * mViewModel and is set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.authentication.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  public LoginViewModel mViewModel;

  public final MaterialButton loginButton;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final MaterialButton signUpButton;

  public final TextView errorText;

  public final ImageView logoImage;

  public final RelativeLayout rootLayout;

  public final MaterialButton forgotPasswordButton;

  public final TextInputLayout passwordLayout;

  public final AutoCompleteTextView accountDropdown;

  public LoginBinding(Object _bindingComponent, View _root,
      MaterialButton loginButton, TextInputEditText emailInput, TextInputLayout emailLayout,
      MaterialButton signUpButton, TextView errorText, ImageView logoImage, RelativeLayout rootLayout,
      MaterialButton forgotPasswordButton, TextInputLayout passwordLayout,
      AutoCompleteTextView accountDropdown) {
    // 7 is the local field count handed to ViewDataBinding, the number of observable fields a
    // concrete binding can track.
    super(_bindingComponent, _root, 7);
    this.loginButton = loginButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.signUpButton = signUpButton;
    this.errorText = errorText;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordLayout = passwordLayout;
    this.accountDropdown = accountDropdown;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
