/*
 * Binds an EditUserInfoViewModel to a name field inside a text input layout in both directions.
 * Changes on the model side reach the views through dirty bits. Each observable field, and the
 * view model setter, sets its own bit. requestRebind then schedules executeBindings, which takes a
 * snapshot of the bits and pushes only the affected values. Text typed in the field goes the other
 * way, through nameWatcher into the model's input text. The bit values are 1 for the error text, 2
 * for the input text, 4 for a new view model and 8 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextInputLayoutBindingKt;
import jp.co.prirevia.join.presentation.common.editname.EditUserInfoViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class EditUserInfoBindingImpl extends EditUserInfoBinding  {

    public final TextInputLayout nameLayout;
    public final TextInputEditText nameEdit;
    // Writes text typed into the name field back into the view model
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(nameEdit);
            // With no view model, or no input-text field, the typed text is dropped and nothing is
            // created to hold it.
            boolean viewModelInputTextGet = mViewModel != null;

            if (viewModelInputTextGet) {
                ObservableField<String> viewModelInputText = mViewModel.getInputText();
                boolean viewModelInputTextJavaLangObjectNull = viewModelInputText != null;

                if (viewModelInputTextJavaLangObjectNull) {
                    viewModelInputText.set(newValue);
                }
            }
        }
    };
    /**
     * It starts with every bit set, but the constructor's invalidateAll replaces it with 8 before
     * any pass runs. Every later read and write goes through a synchronized block on this object.
     */
    public long dirtyFlags = -1L;

    public EditUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views, the layout and the edit text; the nulls mean no included
        // layouts and no views known only by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EditUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        nameLayout = (TextInputLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        nameLayout.setTag(null);
        nameEdit = (TextInputEditText) bindings[1];
        nameEdit.setTag(null);
        // Tagging the root with this object lets the data-binding library return this same binding
        // when asked for the root view's binding.
        root.setTag(dataBinding, this);
        // Queues the first full pass, which is also the pass that installs the length limit and
        // the watcher.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copying and clearing the bits under the lock means a change reported while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        String inputTextStringInputTextGet = null;
        int viewModelTitleResId = 0;
        EditUserInfoViewModel viewModel = this.mViewModel;
        String viewModelErrorTextGet = null;

        // 15 is the union of all four bits. Each mask below is the full-invalidation and new-model
        // bits (4|8) plus the bit of the one field it reads; for example, 13 = 1|4|8 for the error
        // text.
        if ((dirtyFlagsLocal & 15) != 0) {

            // The title resource id is read as a plain value and not observed, so only a new model
            // or a full invalidation refreshes it.
            if ((dirtyFlagsLocal & 12) != 0) {

                    viewModelTitleResId = viewModel != null ? viewModel.getTitleResId() : 0;
            }
            if ((dirtyFlagsLocal & 13) != 0) {

                    ObservableField<String> viewModelErrorText = null;
                    if (viewModel != null) {
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Points slot 0 at the current error field, so a later set on that field calls
                    // onFieldChange with localFieldId 0. Passing null drops the old listener.
                    updateRegistration(0, viewModelErrorText);

                    if (viewModelErrorText != null) {
                        viewModelErrorTextGet = viewModelErrorText.get();
                    }
            }
            if ((dirtyFlagsLocal & 14) != 0) {

                    ObservableField<String> viewModelInputText = null;
                    if (viewModel != null) {
                        viewModelInputText = viewModel.getInputText();
                    }
                    updateRegistration(1, viewModelInputText);

                    if (viewModelInputText != null) {
                        inputTextStringInputTextGet = viewModelInputText.get();
                    }
            }
        }

        if ((dirtyFlagsLocal & 13) != 0) {
            TextInputLayoutBindingKt.setErrorText(this.nameLayout, viewModelErrorTextGet);
        }
        if ((dirtyFlagsLocal & 14) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, inputTextStringInputTextGet);
        }
        // Bit 8 is set only by invalidateAll. So the 20-character limit and the watcher are
        // installed on the first pass and after each full invalidation, never on a text or model
        // change.
        if ((dirtyFlagsLocal & 8) != 0) {

            TextViewBindingAdapter.setMaxLength(this.nameEdit, 20);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameWatcher);
        }
        if ((dirtyFlagsLocal & 12) != 0) {

            // With no view model the value passed here is the default 0.
            this.nameEdit.setHint(viewModelTitleResId);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the moment a change sets a bit until the executeBindings call that
            // consumes it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough, because every mask in executeBindings contains bit
                // 8.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 for the error text, 1 for
        // the input text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelInputText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set, and returning
        // true asks the library to schedule a rebind. For example, typing runs nameWatcher, which
        // sets the input text; that lands here and sets bit 2, so the next pass rewrites nameEdit
        // under mask 14. TextViewBindingAdapter.setText leaves unchanged text alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(EditUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 alone matches masks 12, 13 and 14. A new model therefore refreshes the hint,
            // the error and the text and re-registers both observables, but does not reinstall the
            // watcher.
            dirtyFlags |= 0x4L;
        }
        // 20 is the same variable id that setVariable matches, so property observers of this
        // binding learn that the model changed.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (20 == variableId) {
            setViewModel((EditUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
