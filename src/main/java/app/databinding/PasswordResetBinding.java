/*
 * Binds the password reset form, held in a PasswordResetViewModel, to a text input with its error
 * layout, a submit button and a scroll container. Three observables of the form are registered in
 * slots 0 to 2: the email text, its error resource and the submit flag. Each sets its own dirty
 * bit, while a new view model or a full rebind sets a bit that rereads all three. Text typed into
 * the input flows back into form.email through passwordWatcher. The IndexClickHandler given to the
 * input's focus binding reports back to onIndexSelected, which runs form.validate, and a submit
 * click reaches requestPasswordReset.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.TextInputLayoutBindingKt;
import app.binding.ViewFocusBindingKt;
import app.ui.listeners.IndexClickHandler;
import app.ui.listeners.ItemClickHandler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetForm;
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class PasswordResetBinding extends PasswordResetBindingBase implements IndexClickHandler.IndexCallback, ItemClickHandler.ItemClickCallback {
    /**
     * Slots 4 to 6 are found by id, and slots 0 to 3 come from binding tags. The constructor casts
     * the instructions and the region container but does not keep them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the text typed into the input back into the form.
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String passwordInputGetPassword = TextViewBindingAdapter.getTextString(PasswordResetBinding.this.passwordInput);
            PasswordResetViewModel passwordResetViewModelMViewModel = PasswordResetBinding.this.mViewModel;
            // If the view model, the form or the field is missing, the typed text is dropped
            // without an exception.
            if (passwordResetViewModelMViewModel != null) {
                PasswordResetForm passwordResetFormMViewModel = passwordResetViewModelMViewModel.form;
                if (passwordResetFormMViewModel != null) {
                    ObservableField<String> input = passwordResetFormMViewModel.email;
                    if (input != null) {
                        // Setting the field fires onFieldChange for slot 0, so the next pass
                        // writes the same text back; setText sees no change and leaves the input
                        // as it is.
                        input.set(passwordInputGetPassword);
                    }
                }
            }
        }
    };
    /**
     * Click handler for the submit button; it is built with this binding as its callback, so
     * clicks land in onItemClick.
     */
    public final ItemClickHandler mboundView002;
    public final IndexClickHandler mboundView02;
    /**
     * Bit 1 marks form.email, 2 form.emailError, 4 form.isSubmitEnabled, 8 a new view model and 16
     * a full rebind.
     */
    public long dirtyFlags = -1;
    public final TextInputEditText passwordInput;

    static {
        sViewsWithIds.put(R.id.password_reset_instructions, 4);
        sViewsWithIds.put(R.id.region_container, 5);
        sViewsWithIds.put(R.id.region_selector, 6);
    }

    public PasswordResetBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 7, null, sViewsWithIds));
    }

    // Views of the layout are mapped once and handed on here.
    private PasswordResetBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
        // The parent receives the input layout, the region selector, the submit button and the
        // scroll container; the password input is kept in this class.
        super(localFieldViewDataBinding, root, (TextInputLayout) bindings[1], (AutoCompleteTextView) bindings[6], (MaterialButton) bindings[3], (NestedScrollView) bindings[0]);
        TextView passwordResetInstructions = (TextView) bindings[4];
        TextInputLayout regionContainer = (TextInputLayout) bindings[5];
        this.inputLayout.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        this.scrollContainer.setTag(null);
        root.setTag(dataBinding, this);
        // Both handlers must exist before invalidateAll(), so the first pass with bit 16 can attach them.
        this.mboundView02 = new IndexClickHandler(this, 1);
        this.mboundView002 = new ItemClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone passes every mask in executeBindings(), so the first pass binds all views and
            // listeners.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((PasswordResetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PasswordResetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in the 0x19, 0x1a and 0x1c masks, so a new view model rereads the text, the
            // error and the enabled state but does not attach the listeners again.
            this.dirtyFlags |= 8;
        }
        super.notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordResetViewModel viewModel = this.mViewModel;
        PasswordResetForm loginForm = null;
        Integer error = null;
        boolean isEnabled = false;
        String password = null;
        if ((0x1f & dirtyFlags) != 0) {
            if (viewModel != null) {
                // A null view model leaves loginForm null, so every field below binds as null or
                // false.
                loginForm = viewModel.form;
            }
            // Each block reads one field under its own mask: 0x19 is bits 1, 8 and 16, 0x1a is
            // bits 2, 8 and 16, and 0x1c is bits 4, 8 and 16.
            if ((0x19 & dirtyFlags) != 0) {
                ObservableField<String> input = null;
                if (loginForm != null) {
                    input = loginForm.email;
                }
                // Registers the slot-0 listener on the current email field, replacing any listener
                // left from an earlier form.
                updateRegistration(0, input);
                password = input != null ? input.get() : null;
            }
            if ((0x1a & dirtyFlags) != 0) {
                ObservableField<Integer> errorRes = null;
                if (loginForm != null) {
                    errorRes = loginForm.emailError;
                }
                updateRegistration(1, errorRes);
                // A null error resource is passed on to setErrorRes as it is.
                error = errorRes != null ? errorRes.get() : null;
            }
            if ((0x1c & dirtyFlags) != 0) {
                ObservableBoolean enabled = null;
                if (loginForm != null) {
                    enabled = loginForm.isSubmitEnabled;
                }
                updateRegistration(2, enabled);
                // Without a form, the submit button ends up disabled.
                isEnabled = enabled != null ? enabled.get() : false;
            }
        }
        // Example: after only emailError changes, dirtyFlags is 2, which passes 0x1a but not 0x19
        // or 0x1c, so only the error is rewritten.
        if ((0x1a & dirtyFlags) != 0) {
            TextInputLayoutBindingKt.setErrorRes(this.inputLayout, error);
        }
        // Listeners are attached once per full rebind; they read mViewModel when they fire, so a
        // new view model does not need them attached again.
        if ((0x10 & dirtyFlags) != 0) {
            ViewFocusBindingKt.setFocusHandler(this.passwordInput, this.mboundView02);
            // Only the after-change slot is filled, with passwordWatcher; the before-change and
            // on-change slots are null.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            this.submitButton.setOnClickListener(this.mboundView002);
        }
        if ((0x19 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            this.submitButton.setEnabled(isEnabled);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int fieldId) {
        boolean result = false;
        switch (i) {
            case 0:
                ObservableField input = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        result = true;
                    }
                }
                return result;
            case 1:
                ObservableField errorRes = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        result = true;
                    }
                }
                return result;
            case 2:
                ObservableBoolean enabled = (ObservableBoolean) object;
                // Marks bit 4 when the submit flag changes; returning true asks for a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        result = true;
                    }
                }
                return result;
            default:
                return false;
        }
    }

    @Override
    public final void onIndexSelected(int index) {
        PasswordResetViewModel viewModel = this.mViewModel;
        // A missing view model or form skips validation.
        if (viewModel != null) {
            PasswordResetForm loginForm = viewModel.form;
            if (loginForm != null) {
                loginForm.validate();
            }
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        PasswordResetViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        // Without a view model, the submit click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.requestPasswordReset();
        }
    }
}
