/*
 * Abstract holder for a tenant join request form's submit button and input layout, plus the view
 * model that a subclass assigns in setRequestViewModel. The 4 passed to ViewDataBinding reserves
 * four observed-field slots for that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantViewModel;
import jp.co.prirevia.join.presentation.view.ProgressButton;

public abstract class RequestToJoinTenantBinding extends ViewDataBinding {
    public RequestToJoinTenantViewModel requestViewModel;
    public final ProgressButton submitButton;
    public final TextInputLayout tenantInputLayout;

    public RequestToJoinTenantBinding(Object bindingComponent, View root, ProgressButton submitButton, TextInputLayout tenantInputLayout) {super(bindingComponent, root, 4); this.submitButton = submitButton; this.tenantInputLayout = tenantInputLayout; }

    public abstract void setRequestViewModel(RequestToJoinTenantViewModel requestViewModel);
}
