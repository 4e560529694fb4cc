/*
 * Declares the views of a change-password screen and a view-model slot that a concrete subclass
 * binds. There are three password inputs, each inside its own text-input layout, plus an error
 * label and a submit button. The constructor only stores the views it is given, so the subclass
 * must locate them in the inflated layout first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass stores a model, so any code that reads it must handle null.
     */
    public ChangePasswordViewModel mViewModel;
    public final TextInputEditText currentPasswordEdit;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText newPasswordEdit;
    public final TextInputEditText confirmPasswordEdit;
    public final TextInputLayout newPasswordLayout;
    public final TextInputLayout confirmPasswordLayout;
    public final TextView errorText;
    public final MaterialButton submitButton;

    public ChangePasswordBinding(Object bindingComponent,
            View root,
            TextInputEditText currentPasswordEdit,
            TextInputLayout currentPasswordLayout,
            TextInputEditText newPasswordEdit,
            TextInputEditText confirmPasswordEdit, TextInputLayout newPasswordLayout,
            TextInputLayout confirmPasswordLayout, TextView errorText,
            MaterialButton submitButton) {
        // The 7 is the number of observable-field slots reserved in the base class; the form
        // subclass registers local ids 0 to 6.
        super(bindingComponent, root, 7);
        this.currentPasswordEdit = currentPasswordEdit;
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    // viewmodel variable
    public abstract void setViewModel(ChangePasswordViewModel viewModel);

}
