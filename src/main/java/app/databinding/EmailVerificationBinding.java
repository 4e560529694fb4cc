/*
 * Abstract binding for the email verification screen. It keeps final references to the scroll
 * container, the email input layout, the description text and the resend and next buttons, plus a
 * nullable view model supplied through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationViewModel;

/**
 * 邮箱验证界面的数据绑定类
 */
public abstract class EmailVerificationBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final MaterialButton resendButton;
    @NonNull
    public final MaterialButton nextButton;
    @Nullable
    public EmailVerificationViewModel viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must pass
     * views by position exactly as listed here.
     */
    public EmailVerificationBinding(@NonNull Object bindingComponent, @NonNull View root, TextView descriptionText, MaterialButton resendButton, NestedScrollView scrollView, TextInputLayout emailInputLayout, MaterialButton nextButton) {
        // Reserves 3 local observable slots in the superclass for registrations made by a concrete
        // subclass.
        super(bindingComponent, root, 3);
        this.descriptionText = descriptionText;
        this.resendButton = resendButton;
        this.scrollView = scrollView;
        this.emailInputLayout = emailInputLayout;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(@Nullable EmailVerificationViewModel viewModel);
}
