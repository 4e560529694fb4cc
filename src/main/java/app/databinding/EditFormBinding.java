/*
 * Holds typed references for a form with name, email and password inputs, the TextInputLayout
 * around each, a submit button and an included toolbar binding. It also holds the
 * ChangePasscodeViewModel variable, which subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import join.profile.changepasscode.ChangePasscodeViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
    /**
     * Public and null until a subclass's setViewModel assigns it.
     */
    public ChangePasscodeViewModel viewModel;

    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final ToolbarHolderBinding toolbar;

    public EditFormBinding(Object _bindingComponent, View _root, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputLayout emailLayout, TextInputLayout passwordLayout, MaterialButton submitButton, ToolbarHolderBinding toolbar) {
        // Eight observable field slots are reserved, so a subclass can register listeners in slots
        // 0 to 7 through updateRegistration.
        super(_bindingComponent, _root, 8 );
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    /**
     * The concrete binding supplies how the model's fields reach the inputs.
     */
    public abstract void setViewModel(@Nullable ChangePasscodeViewModel viewModel);
}
