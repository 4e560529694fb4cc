/*
 * Binds a change-passcode form, with three text inputs, their layouts, a submit button and an
 * included toolbar, to a ChangePasscodeViewModel. executeBindings reads the observables under
 * passcodeFormFields and the view model's canSubmit. It registers each one under a local id so its
 * changes come back through onFieldChange. It then writes text, error resources and the button's
 * enabled state to the views. Text typed into the inputs flows back through three
 * InverseBindingListener watchers into the matching ObservableFields, and a button click goes
 * through ItemClickHandler to onItemClick, which calls submit. A ten-bit mask records what
 * changed, so each pass touches only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;
import app.binding.TextInputLayoutBindingKt;
import app.ui.listeners.ItemClickHandler;
import jp.co.prirevia.join.R;
import join.profile.changepasscode.ChangePasscodeViewModel;
import join.profile.changepasscode.PasscodeFormFields;

public final class PasscodeBinding extends EditFormBinding implements ItemClickHandler.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray viewIdMap;

    static {
        // Eleven slots. The root in slot 0 includes the toolbar layout into slot 8, viewIdMap
        // fills slots 9 and 10, and slots 1 to 7 hold the form views that the private constructor
        // casts by index.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"view_toolbar_white"}, new int[]{8},
                new int[]{R.layout.view_toolbar_white});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.passcode_description, 9);
        viewIdMap.put(R.id.passcode_attention, 10);
    }

    /**
     * Built in the constructor with id 1 and attached to the submit button. Its clicks arrive at
     * onItemClick.
     */
    public final ItemClickHandler clickCallback;

    /**
     * After each edit, copies nameInput's text into passcodeFormFields.currentPasscode. Each link
     * in that chain is null-checked, so an edit made before a view model is set changes nothing.
     */
    public InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passcodeFormFields.currentPasscode.get()
            String titleTextValue = TextViewBindingAdapter.getTextString(PasscodeBinding.this.nameInput);
            ChangePasscodeViewModel viewModel = PasscodeBinding.this.viewModel;
            if (viewModel != null) {
                PasscodeFormFields viewModelPasscodeFormFields = viewModel.passcodeFormFields;
                if (viewModelPasscodeFormFields != null) {
                    ObservableField<String> viewModelPasscodeFormFieldsCurrentPasscode = viewModelPasscodeFormFields.currentPasscode;
                    if (viewModelPasscodeFormFieldsCurrentPasscode != null) {
                        viewModelPasscodeFormFieldsCurrentPasscode.set(titleTextValue);
                    }
                }
            }
        }
    };
    /**
     * Same path as titleWatcher, but for emailInput, writing into newPasscode.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passcodeFormFields.newPasscode.get()
            String emailTextValue = TextViewBindingAdapter.getTextString(PasscodeBinding.this.emailInput);
            ChangePasscodeViewModel viewModel = PasscodeBinding.this.viewModel;
            if (viewModel != null) {
                PasscodeFormFields viewModelPasscodeFormFields = viewModel.passcodeFormFields;
                if (viewModelPasscodeFormFields != null) {
                    ObservableField<String> viewModelPasscodeFormFieldsNewPasscode = viewModelPasscodeFormFields.newPasscode;
                    if (viewModelPasscodeFormFieldsNewPasscode != null) {
                        viewModelPasscodeFormFieldsNewPasscode.set(emailTextValue);
                    }
                }
            }
        }
    };
    /**
     * Same path again for passwordInput, writing into newPasscodeConfirmation.
     */
    public InverseBindingListener confirmWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passcodeFormFields.newPasscodeConfirmation.get()
            String passwordTextValue = TextViewBindingAdapter.getTextString(PasscodeBinding.this.passwordInput);
            ChangePasscodeViewModel viewModel = PasscodeBinding.this.viewModel;
            if (viewModel != null) {
                PasscodeFormFields viewModelPasscodeFormFields = viewModel.passcodeFormFields;
                if (viewModelPasscodeFormFields != null) {
                    ObservableField<String> viewModelPasscodeFormFieldsNewPasscodeConfirmation = viewModelPasscodeFormFields.newPasscodeConfirmation;
                    if (viewModelPasscodeFormFieldsNewPasscodeConfirmation != null) {
                        viewModelPasscodeFormFieldsNewPasscodeConfirmation.set(passwordTextValue);
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 stand for the observables registered under local ids 0 to 7 in that order,
     * with 0x2 standing for the toolbar. 0x100 marks a new view model and 0x200 a full rebind. The
     * initial -1 is replaced when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PasscodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, viewIdMap));
    }

    // Views are mapped once and handed to the base binding
    private PasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextInputEditText) bindings[5], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (TextInputLayout) bindings[4], (MaterialButton) bindings[1], (ToolbarHolderBinding) bindings[8]);
        TextView passcodeAttention = (TextView) bindings[10];
        TextView passcodeDescription = (TextView) bindings[9];
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.submitButton.setTag(null);
        // The toolbar include becomes a child binding, so its notifications come back as local id
        // 1.
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        root.setTag(dataBinding, this);
        // Created before the first rebind is requested, so the listener exists when
        // executeBindings attaches it to the button.
        this.clickCallback = new ItemClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 is the full-rebind bit. It is also the only bit that triggers attaching the
            // watchers and the click listener in executeBindings.
            mDirtyFlags = 512L;
        }
        // The toolbar is invalidated as well, so it rebinds in the same pass as the form.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as pending here too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((ChangePasscodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ChangePasscodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x100 is part of every read mask in executeBindings. A new model therefore makes
            // every field be read again and registered again against the new objects.
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings. Each handler sets
        // its own bit and returns true only for fieldId 0, the whole-object change an
        // ObservableField or ObservableBoolean reports when its value is set.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPasscodeFormFieldsNewPasscodeConfirmation((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeToolbar((ToolbarHolderBinding) object, fieldId);
        case 2 :
            return onChangeViewModelPasscodeFormFieldsCurrentPasscodeError((ObservableField<Integer>) object, fieldId);
        case 3 :
            return onChangeViewModelPasscodeFormFieldsNewPasscode((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeViewModelPasscodeFormFieldsNewPasscodeConfirmationError((ObservableField<Integer>) object, fieldId);
        case 5 :
            return onChangeViewModelPasscodeFormFieldsCurrentPasscode((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeViewModelCanSubmit((ObservableBoolean) object, fieldId);
        case 7 :
            return onChangeViewModelPasscodeFormFieldsNewPasscodeError((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsNewPasscodeConfirmation(ObservableField<String> ViewModelPasscodeFormFieldsNewPasscodeConfirmation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarHolderBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsCurrentPasscodeError(ObservableField<Integer> ViewModelPasscodeFormFieldsCurrentPasscodeError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsNewPasscode(ObservableField<String> ViewModelPasscodeFormFieldsNewPasscode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsNewPasscodeConfirmationError(ObservableField<Integer> ViewModelPasscodeFormFieldsNewPasscodeConfirmationError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsCurrentPasscode(ObservableField<String> ViewModelPasscodeFormFieldsCurrentPasscode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelCanSubmit(ObservableBoolean ViewModelCanSubmit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasscodeFormFieldsNewPasscodeError(ObservableField<Integer> ViewModelPasscodeFormFieldsNewPasscodeError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String viewModelPasscodeFormFieldsNewPasscodeConfirmationGet = null;
        Integer viewModelPasscodeFormFieldsCurrentPasscodeErrorGet = null;
        ObservableField<Integer> viewModelPasscodeFormFieldsCurrentPasscodeError = null;
        String viewModelPasscodeFormFieldsNewPasscodeGet = null;
        ObservableField<String> viewModelPasscodeFormFieldsNewPasscode = null;
        boolean viewModelCanSubmit = false;
        ObservableBoolean viewModelCanSubmit1 = null;
        Integer viewModelPasscodeFormFieldsNewPasscodeConfirmationErrorGet = null;
        ObservableField<String> viewModelPasscodeFormFieldsNewPasscodeConfirmation = null;
        Integer viewModelPasscodeFormFieldsNewPasscodeErrorGet = null;
        String viewModelPasscodeFormFieldsCurrentPasscodeGet = null;
        ObservableField<Integer> viewModelPasscodeFormFieldsNewPasscodeError = null;
        ObservableField<Integer> viewModelPasscodeFormFieldsNewPasscodeConfirmationError = null;
        ObservableField<String> viewModelPasscodeFormFieldsCurrentPasscode = null;
        PasscodeFormFields viewModelPasscodeFormFields = null;

        synchronized (this) {
            // Copies the flags and resets them under the lock, so changes that arrive while the
            // pass runs are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasscodeViewModel viewModel = this.viewModel;
        // 0x3fd is every bit except the toolbar's 0x2. A change in the toolbar alone therefore
        // skips all view-model reads and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // 0x3bd also leaves out canSubmit's 0x40, because canSubmit is read straight from the
            // view model rather than from passcodeFormFields.
            if ((dirtyFlags & 0x3bdL) != 0) {
                // With no view model, passcodeFormFields stays null. Every field below then
                // resolves to null and its registration is dropped.
                viewModelPasscodeFormFields = ((viewModel) != null) ? viewModel.passcodeFormFields : null;
                // Each field block tests its own bit plus 0x300 (new model or full rebind). For
                // example, setting newPasscodeConfirmation gives the flags 0x1, and 0x1 & 0x301 =
                // 1, so only this field is read again and only passwordInput is rewritten.
                if ((dirtyFlags & 0x301L) != 0) {
                    // read viewModel.passcodeFormFields.newPasscodeConfirmation
                    viewModelPasscodeFormFieldsNewPasscodeConfirmation = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.newPasscodeConfirmation : null;
                    // Registering under id 0 moves the listener from any earlier field object to
                    // the current one, or removes it when the field is null.
                    updateRegistration(0, viewModelPasscodeFormFieldsNewPasscodeConfirmation);

                    // A missing model, field set or field leaves this null, and that null is what
                    // gets written to passwordInput.
                    viewModelPasscodeFormFieldsNewPasscodeConfirmationGet = (viewModelPasscodeFormFieldsNewPasscodeConfirmation != null) ? viewModelPasscodeFormFieldsNewPasscodeConfirmation.get() : null;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    // read viewModel.passcodeFormFields.currentPasscodeError
                    viewModelPasscodeFormFieldsCurrentPasscodeError = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.currentPasscodeError : null;
                    // Id 2 must match case 2 in onFieldChange, so a later error change sets 0x4
                    // and reaches nameLayout.
                    updateRegistration(2, viewModelPasscodeFormFieldsCurrentPasscodeError);

                    viewModelPasscodeFormFieldsCurrentPasscodeErrorGet = (viewModelPasscodeFormFieldsCurrentPasscodeError != null) ? viewModelPasscodeFormFieldsCurrentPasscodeError.get() : null;
                }
                if ((dirtyFlags & 0x308L) != 0) {
                    // read viewModel.passcodeFormFields.newPasscode
                    viewModelPasscodeFormFieldsNewPasscode = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.newPasscode : null;
                    updateRegistration(3, viewModelPasscodeFormFieldsNewPasscode);

                    viewModelPasscodeFormFieldsNewPasscodeGet = (viewModelPasscodeFormFieldsNewPasscode != null) ? viewModelPasscodeFormFieldsNewPasscode.get() : null;
                }
                if ((dirtyFlags & 0x310L) != 0) {
                    // read viewModel.passcodeFormFields.newPasscodeConfirmationError
                    viewModelPasscodeFormFieldsNewPasscodeConfirmationError = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.newPasscodeConfirmationError : null;
                    updateRegistration(4, viewModelPasscodeFormFieldsNewPasscodeConfirmationError);

                    viewModelPasscodeFormFieldsNewPasscodeConfirmationErrorGet = (viewModelPasscodeFormFieldsNewPasscodeConfirmationError != null) ? viewModelPasscodeFormFieldsNewPasscodeConfirmationError.get() : null;
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    // read viewModel.passcodeFormFields.currentPasscode
                    viewModelPasscodeFormFieldsCurrentPasscode = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.currentPasscode : null;
                    updateRegistration(5, viewModelPasscodeFormFieldsCurrentPasscode);

                    viewModelPasscodeFormFieldsCurrentPasscodeGet = (viewModelPasscodeFormFieldsCurrentPasscode != null) ? viewModelPasscodeFormFieldsCurrentPasscode.get() : null;
                }
                // 0x380 pairs newPasscodeError's bit 0x80 with 0x300. Its value goes to
                // passwordLayout, not to emailLayout.
                if ((dirtyFlags & 0x380L) != 0) {
                    // read viewModel.passcodeFormFields.newPasscodeError
                    viewModelPasscodeFormFieldsNewPasscodeError = ((viewModelPasscodeFormFields) != null) ? viewModelPasscodeFormFields.newPasscodeError : null;
                    updateRegistration(7, viewModelPasscodeFormFieldsNewPasscodeError);

                    viewModelPasscodeFormFieldsNewPasscodeErrorGet = (viewModelPasscodeFormFieldsNewPasscodeError != null) ? viewModelPasscodeFormFieldsNewPasscodeError.get() : null;
                }
            }
            // Read whenever the model is new, a full rebind runs, or canSubmit itself fires
            // (0x40).
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.canSubmit
                viewModelCanSubmit1 = (viewModel != null) ? viewModel.canSubmit : null;

                updateRegistration(6, viewModelCanSubmit1);

                // A missing canSubmit gives false, so the button stays disabled until a view model
                // supplies a value.
                viewModelCanSubmit = (viewModelCanSubmit1 != null) ? viewModelCanSubmit1.get() : false;
            }
        }
        // Each write uses the same mask as its read, so a view is written only in a pass where its
        // value was just read.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelPasscodeFormFieldsCurrentPasscodeGet);
        }
        // Only invalidateAll sets 0x200, so the watchers and click listener are attached on a full
        // rebind and not on each field change or model swap.
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the InverseBindingListener is supplied; the before, on and after callbacks stay
            // null, so each edit reaches only the matching watcher.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, confirmWatcher);
            this.submitButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Hands the Integer from currentPasscodeError, which may be null, to setErrorRes for
            // nameLayout.
            TextInputLayoutBindingKt.setErrorRes(this.nameLayout, viewModelPasscodeFormFieldsCurrentPasscodeErrorGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelPasscodeFormFieldsNewPasscodeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasscodeFormFieldsNewPasscodeConfirmationGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // emailLayout takes its error from newPasscodeConfirmationError under mask 0x310.
            TextInputLayoutBindingKt.setErrorRes(this.emailLayout, viewModelPasscodeFormFieldsNewPasscodeConfirmationErrorGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextInputLayoutBindingKt.setErrorRes(this.passwordLayout, viewModelPasscodeFormFieldsNewPasscodeErrorGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Enables or disables the button from canSubmit, which is false when the model or flag
            // is missing.
            this.submitButton.setEnabled(viewModelCanSubmit);
        }
        // Runs the toolbar's pending bindings on every pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void onItemClick(int position, View view) {
        ChangePasscodeViewModel viewModel = this.viewModel;

        if ((viewModel) != null) {
            viewModel.submit();
        }
    }
}
