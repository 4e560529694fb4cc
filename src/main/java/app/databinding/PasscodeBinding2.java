/*
 * Abstract base for a passcode-confirmation binding that holds the layout's views and a
 * PasscodeConfirmationViewModel, leaving the binding logic and setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationViewModel;

public abstract class PasscodeBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView forgetPasscode;

  public final ImageView leftIcon;

  public final ImageView centerIcon;

  public final ImageView rightIcon;

  public final ImageView extraIcon;

  public final LinearLayout buttonBar;

  public final FrameLayout progressLayout;

  public PasscodeConfirmationViewModel mViewModel;

  public PasscodeBinding2(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView messageText, ImageView leftIcon, ImageView centerIcon,
      ImageView rightIcon, ImageView extraIcon, LinearLayout buttonBar, FrameLayout container) {
    // The 4 reserves four local slots for observables that a subclass registers with
    // updateRegistration.
    super(_bindingComponent, _root, 4);
    this.rootLayout = rootLayout;
    // The messageText argument is kept as forgetPasscode, and the container argument as
    // progressLayout.
    this.forgetPasscode = messageText;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.extraIcon = extraIcon;
    this.buttonBar = buttonBar;
    this.progressLayout = container;
  }

  public abstract void setViewModel(PasscodeConfirmationViewModel viewModel);
}
