/*
 * Holds typed references to an email change form: a title, two text fields each inside its own
 * input layout, and a submit button. It also holds the ChangeEmailViewModel the layout binds to,
 * which subclasses set through setViewModel and bind to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailViewModel;

public abstract class ChangeEmailBinding extends ViewDataBinding {

    // views
    public final TextView titleLabel;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final TextInputEditText confirmEmailField;
    public final TextInputLayout confirmEmailLayout;
    public final MaterialButton submitButton;

    public ChangeEmailViewModel viewModel;
    public ChangeEmailBinding(Object _bindingComponent, View _root , TextView titleLabel, TextInputEditText emailField, TextInputLayout emailLayout, TextInputEditText confirmEmailField, TextInputLayout confirmEmailLayout, MaterialButton submitButton) {
        // Six is the local field count, so a subclass can register up to six observables for
        // change tracking.
        super(_bindingComponent, _root, 6);

        this.titleLabel = titleLabel;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.confirmEmailField = confirmEmailField;
        this.confirmEmailLayout = confirmEmailLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(ChangeEmailViewModel viewModel) ;
}
