/*
 * The abstract base of a data binding. A concrete subclass inflates the form, passes in its views
 * and implements setViewModel. Screens reach the form's views through these final fields, which
 * are assigned once in the constructor and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationViewModel;

/**
 * Binding of the account creation form (fragment_account_creation): the field containers that
 * show errors and take the focus, the region drop-down, the terms and privacy boxes and the view
 * model. The views come in the order of the layout's binding slots.
 */
public abstract class AccountCreationBindingBase extends ViewDataBinding {
    /**
     * NonNull only documents the contract, and the constructor does not check it, so the subclass
     * must pass real views for every one of these fields.
     */
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputLayout emailContainer;
    @NonNull
    public final RelativeLayout passwordVisibilityGroup;
    @NonNull
    public final TextInputLayout nameContainer;
    @NonNull
    public final TextView passwordRuleText;
    @NonNull
    public final MaterialCheckBox privacyPolicyLabel;
    @NonNull
    public final AutoCompleteTextView regionDropdown;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final TextInputLayout tenantCodeContainer;
    @NonNull
    public final TextInputLayout tenantPasswordContainer;
    @NonNull
    public final MaterialCheckBox termsLabel;
    @NonNull
    public final TextInputLayout userPasswordConfirmationContainer;
    @NonNull
    public final TextInputLayout userPasswordContainer;
    /**
     * Starts null and is not set anywhere in this class, so code that reads it must handle null
     * until a view model is stored.
     */
    @Nullable
    public AccountCreationViewModel viewModel;

    /**
     * The views after root arrive in the same order as the fields. Swapping two of one type, such
     * as two TextInputLayouts, still compiles but binds the wrong view.
     */
    public AccountCreationBindingBase(Object bindingComponent, View root, MaterialButton submitButton,
            TextInputLayout emailContainer, RelativeLayout passwordVisibilityGroup,
            TextInputLayout nameContainer, TextView passwordRuleText, MaterialCheckBox privacyPolicyLabel,
            AutoCompleteTextView regionDropdown, NestedScrollView scrollContainer,
            TextInputLayout tenantCodeContainer, TextInputLayout tenantPasswordContainer,
            MaterialCheckBox termsLabel, TextInputLayout userPasswordConfirmationContainer,
            TextInputLayout userPasswordContainer) {
        // The third argument sizes the slots the generated subclass uses to watch observables. An
        // index at or above 20 there would be out of range.
        super(bindingComponent, root, 20);
        this.submitButton = submitButton;
        this.emailContainer = emailContainer;
        this.passwordVisibilityGroup = passwordVisibilityGroup;
        this.nameContainer = nameContainer;
        this.passwordRuleText = passwordRuleText;
        this.privacyPolicyLabel = privacyPolicyLabel;
        this.regionDropdown = regionDropdown;
        this.scrollContainer = scrollContainer;
        this.tenantCodeContainer = tenantCodeContainer;
        this.tenantPasswordContainer = tenantPasswordContainer;
        this.termsLabel = termsLabel;
        this.userPasswordConfirmationContainer = userPasswordConfirmationContainer;
        this.userPasswordContainer = userPasswordContainer;
    }

    /**
     * The parameter is marked Nullable, so callers may pass null.
     */
    public abstract void setViewModel(@Nullable AccountCreationViewModel viewModel);
}
