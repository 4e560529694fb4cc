/*
 * Abstract binding for the passcode setting screen. It holds nullable references to the passcode
 * input, its layout, a confirmation layout and the submit button, plus a view model supplied
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.authentication.passcodesetting.PasscodeSettingViewModel;

/**
 * 密码设置界面的绑定类
 */
public abstract class PasscodeSettingBinding extends ViewDataBinding {

    /**
     * These views are declared nullable, so code that reads them must check for null before use.
     */
    @Nullable
    public final TextInputEditText passcodeInput;
    @Nullable
    public final TextInputLayout passcodeLayout;
    @Nullable
    public final TextInputLayout confirmLayout;
    @Nullable
    public final MaterialButton submitButton;
    @Nullable
    public PasscodeSettingViewModel viewModel;

    public PasscodeSettingBinding(@Nullable Object bindingComponent, @Nullable View rootView, TextInputEditText passcodeInput, TextInputLayout passcodeLayout, TextInputLayout confirmLayout, MaterialButton submitButton) {
        // Reserves 5 local observable slots in the superclass for a subclass's registrations.
        super(bindingComponent, rootView, 5);
        this.passcodeInput = passcodeInput;
        this.passcodeLayout = passcodeLayout;
        this.confirmLayout = confirmLayout;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable PasscodeSettingViewModel viewModel);
}
