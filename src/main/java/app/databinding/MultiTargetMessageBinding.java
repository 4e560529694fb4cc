/*
 * Declares the views of a message screen: a list, and an input container holding a text field and
 * its layout, plus a view-model slot. The constructor stores the views and reserves three
 * observable-field slots in the base class. The view model can also be read back through
 * getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.presentation.chat.MultiTargetMessageViewModel;

public abstract class MultiTargetMessageBinding extends ViewDataBinding {

    public MultiTargetMessageViewModel mViewModel;
    public final RecyclerView messageList;
    public final LinearLayout inputContainer;
    public final TextInputEditText messageInput;
    public final TextInputLayout inputLayout;

    public MultiTargetMessageBinding(Object bindingComponent,
            View root,
            RecyclerView messageList,
            LinearLayout inputContainer, TextInputEditText messageInput,
            TextInputLayout inputLayout) {
        super(bindingComponent, root, 3);
        this.messageList = messageList;
        this.inputContainer = inputContainer;
        this.messageInput = messageInput;
        this.inputLayout = inputLayout;
    }

    // viewmodel variable
    public abstract void setViewModel(MultiTargetMessageViewModel viewModel);

    /**
     * Returns whatever model is currently stored in mViewModel, which is null until one is set.
     */
    public MultiTargetMessageViewModel getViewModel() {
        return mViewModel;
    }

}
