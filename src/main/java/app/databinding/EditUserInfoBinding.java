/*
 * Holds only a view-model slot for a user-info editing layout and reserves two observable-field
 * slots in the base class. A subclass must implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.common.editname.EditUserInfoViewModel;

public abstract class EditUserInfoBinding extends ViewDataBinding {

    public EditUserInfoViewModel mViewModel;

    public EditUserInfoBinding(Object bindingComponent,
            View root) {
        super(bindingComponent, root, 2);
    }

    // viewmodel variable
    public abstract void setViewModel(EditUserInfoViewModel viewModel);

}
