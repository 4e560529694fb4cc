/*
 * Keeps a change-password form and its view model in step in both directions. Inverse listeners
 * copy text typed into the three password fields into the view model's form-state observable
 * fields. executeBindings reads those fields, their error values, the password rule and the submit
 * flag back onto the views. Observable changes arrive through onFieldChange, which sets one bit
 * per source in mDirtyFlags; executeBindings takes and clears that word and updates only the views
 * whose mask overlaps it. Focus and click handlers route by source id to onIndexSelected and
 * onItemClick, which call into the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordViewModel;

import app.binding.TextResource;
import app.binding.TextInputLayoutBindingKt;
import app.binding.TextViewBindingKt;
import app.binding.ViewFocusBindingKt;
import app.ui.PasswordFormState;
import app.ui.listeners.IndexClickHandler;
import app.ui.listeners.ItemClickHandler;

import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class ChangePasswordFormBinding extends ChangePasswordBinding implements ItemClickHandler.ItemClickCallback, IndexClickHandler.IndexCallback {

    /**
     * Declares one include: view 0 hosts the toolbar layout, and its binding lands at slot 9 of
     * the ten-slot array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    static {
        sIncludes.setIncludes(
                0
                , new String[] {"view_toolbar_white"}
                , new int[] {9}
                , new int[] {R.layout.view_toolbar_white});
    }

    // Inverse Binding Event Handlers
    public InverseBindingListener currentPasswordWatcher = new InverseBindingListener() {
        // Runs when currentPasswordEdit's text changes; it is attached through setTextWatcher
        // during a full rebind and copies the text into the form state.
        @Override
        public void onChange() {
            // Inverse of viewModel.formState.currentPassword.get()
            //         is viewModel.formState.currentPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(currentPasswordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.formState
            PasswordFormState viewModelFormState = null;
            // viewModel.formState != null
            boolean viewModelFormStateJavaLangObjectNull = false;
            // viewModel.formState.currentPassword
            ObservableField<String> viewModelFormStateCurrentPassword = null;
            // viewModel.formState.currentPassword != null
            boolean viewModelFormStateCurrentPasswordJavaLangObjectNull = false;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // Each link of viewModel.getPasswordForm().currentPassword is checked for null, and if
            // any link is missing the typed text is dropped instead of stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFormState = viewModel.getPasswordForm();

                viewModelFormStateJavaLangObjectNull = (viewModelFormState) != (null);
                if (viewModelFormStateJavaLangObjectNull) {

                    viewModelFormStateCurrentPassword = viewModelFormState.currentPassword;

                    viewModelFormStateCurrentPasswordJavaLangObjectNull = (viewModelFormStateCurrentPassword) != (null);
                    if (viewModelFormStateCurrentPasswordJavaLangObjectNull) {

                        // Setting the field notifies its observers, so onFieldChange marks bit 0x8
                        // and the next pass writes this same text back to currentPasswordEdit.
                        viewModelFormStateCurrentPassword.set(callbackArg_0);
                    }
                }
            }
        }
    };
    public InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        // Follows the same null-guarded path as the current-password listener, but for
        // newPasswordEdit and formState.newPassword, whose changes set dirty bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.formState.newPassword.get()
            //         is viewModel.formState.newPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPasswordEdit);
            // viewModel.formState != null
            boolean viewModelFormStateJavaLangObjectNull = false;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.formState.newPassword
            ObservableField<String> viewModelFormStateNewPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.formState
            PasswordFormState viewModelFormState = null;
            // viewModel.formState.newPassword != null
            boolean viewModelFormStateNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFormState = viewModel.getPasswordForm();

                viewModelFormStateJavaLangObjectNull = (viewModelFormState) != (null);
                if (viewModelFormStateJavaLangObjectNull) {

                    viewModelFormStateNewPassword = viewModelFormState.newPassword;

                    viewModelFormStateNewPasswordJavaLangObjectNull = (viewModelFormStateNewPassword) != (null);
                    if (viewModelFormStateNewPasswordJavaLangObjectNull) {

                        viewModelFormStateNewPassword.set(callbackArg_0);
                    }
                }
            }
        }
    };
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        // Follows the same null-guarded path for confirmPasswordEdit and
        // formState.confirmPassword, whose changes set dirty bit 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.formState.confirmPassword.get()
            //         is viewModel.formState.confirmPassword.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // viewModel.formState.confirmPassword
            ObservableField<String> viewModelFormStateConfirmPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.formState.confirmPassword != null
            boolean viewModelFormStateConfirmPasswordJavaLangObjectNull = false;
            // viewModel.formState != null
            boolean viewModelFormStateJavaLangObjectNull = false;
            // viewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // viewModel.formState
            PasswordFormState viewModelFormState = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFormState = viewModel.getPasswordForm();

                viewModelFormStateJavaLangObjectNull = (viewModelFormState) != (null);
                if (viewModelFormStateJavaLangObjectNull) {

                    viewModelFormStateConfirmPassword = viewModelFormState.confirmPassword;

                    viewModelFormStateConfirmPasswordJavaLangObjectNull = (viewModelFormStateConfirmPassword) != (null);
                    if (viewModelFormStateConfirmPasswordJavaLangObjectNull) {

                        viewModelFormStateConfirmPassword.set(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 track the seven registered fields, 0x80 a new view model, and 0x100 a full
     * invalidate. The initial -1 marks everything, and the constructor's invalidateAll then
     * replaces it with 0x100.
     */
    public long mDirtyFlags = -1L;

    // views
    public final ToolbarHolderBinding includedToolbar;
    // listeners
    public final ItemClickHandler submitClickListener;
    public final IndexClickHandler confirmFocusListener;
    public final IndexClickHandler currentFocusListener;
    public final IndexClickHandler newFocusListener;

    public ChangePasswordFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 10 slots: the views it finds by tag,
        // plus the included toolbar binding at slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private ChangePasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the layout's numbering. Slots 1 and 2 are the current-password layout
        // and field, 3 is the error text, 4 to 7 are the confirm and new layouts and fields, and 8
        // is the submit button.
        super(bindingComponent, root, (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[8]
                );
        // Clears the tags that mapBindings used to find each view, now that every view is held in
        // a field.
        this.currentPasswordEdit.setTag(null);
        this.currentPasswordLayout.setTag(null);
        this.includedToolbar = (ToolbarHolderBinding) bindings[9];
        // Registers the toolbar binding as a child of this one; executeBindingsOn later runs its
        // pending updates on each pass.
        if (this.includedToolbar != null) {
            setContainedBinding(this.includedToolbar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        // Storing this binding on the root under the library's dataBinding id lets a later lookup
        // on that view return it instead of binding again.
        root.setTag(dataBinding, this);
        // The source ids are 4 for submit, 3 for confirm, 1 for current and 2 for new.
        // onIndexSelected switches on these same numbers, so they must stay in step.
        submitClickListener = new ItemClickHandler(this, 4);
        confirmFocusListener = new IndexClickHandler(this, 3);
        currentFocusListener = new IndexClickHandler(this, 1);
        newFocusListener = new IndexClickHandler(this, 2);
        // Schedules the first pass, which attaches the listeners and reads the view model if one
        // is already set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a bit set while the views update is
        // kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordViewModel viewModel = mViewModel;
        boolean viewModelSubmitEnabledGet = false;
        String viewModelFormStateNewPasswordGet = null;
        Integer viewModelFormStateCurrentPasswordErrorGet = null;
        String viewModelFormStateCurrentPasswordGet = null;
        TextResource viewModelFormStatePasswordRule = null;
        String viewModelFormStateConfirmPasswordGet = null;
        TextResource viewModelFormStatePasswordErrorGet = null;
        Integer viewModelFormStateNewPasswordErrorGet = null;

        // 511 covers bits 0x1 to 0x100. With no dirty bit nothing is read, and every local keeps
        // its null or false default.
        if ((dirtyFlags & 511L) != 0) {

            // 386 is 0x100 | 0x80 | 0x2, so the submit flag is re-read on a full invalidate, a new
            // view model, or a change of the flag itself.
            if ((dirtyFlags & 386L) != 0) {
                // read viewModel.submitEnabled
                ObservableBoolean viewModelSubmitEnabled = ((viewModel != null) ? (viewModel.getCanSubmit()) : (null));
                // Registering under local id 1 replaces any earlier observable under that id, so
                // only the current model's flag reports to onFieldChange. A null view model
                // registers null, which drops the old observer.
                updateRegistration(1, viewModelSubmitEnabled);

                // read viewModel.submitEnabled.get()
                viewModelSubmitEnabledGet = ((viewModelSubmitEnabled != null) ? (viewModelSubmitEnabled.get()) : (false));
            }

            // 509 is every bit except 0x2, so the form state is fetched only when some value
            // derived from it needs refreshing.
            if ((dirtyFlags & 509L) != 0) {
                // read viewModel.formState
                PasswordFormState viewModelFormState = ((viewModel != null) ? (viewModel.getPasswordForm()) : (null));

                // 385 adds bit 0x1 to the model and invalidate bits. For example, typing in
                // newPasswordEdit sets 0x1, this block re-reads newPassword, and setText later
                // writes it back.
                if ((dirtyFlags & 385L) != 0) {
                    // read viewModel.formState.newPassword
                    ObservableField<String> viewModelFormStateNewPassword = (((viewModelFormState) != null) ? (viewModelFormState.newPassword) : (null));
                    updateRegistration(0, viewModelFormStateNewPassword);

                    // read viewModel.formState.newPassword.get()
                    viewModelFormStateNewPasswordGet = (((viewModelFormStateNewPassword) != null) ? (viewModelFormStateNewPassword.get()) : (null));
                }

                // 388 is 0x100 | 0x80 | 0x4, where bit 0x4 comes from the currentPasswordError
                // field registered under local id 2.
                if ((dirtyFlags & 388L) != 0) {
                    // read viewModel.formState.currentPasswordError
                    ObservableField<Integer> viewModelFormStateCurrentPasswordError = (((viewModelFormState) != null) ? (viewModelFormState.currentPasswordError) : (null));
                    updateRegistration(2, viewModelFormStateCurrentPasswordError);

                    // read viewModel.formState.currentPasswordError.get()
                    viewModelFormStateCurrentPasswordErrorGet = (((viewModelFormStateCurrentPasswordError) != null) ? (viewModelFormStateCurrentPasswordError.get()) : (null));
                }

                // 392 uses bit 0x8 from the currentPassword field registered under local id 3.
                if ((dirtyFlags & 392L) != 0) {
                    // read viewModel.formState.currentPassword
                    ObservableField<String> viewModelFormStateCurrentPassword = (((viewModelFormState) != null) ? (viewModelFormState.currentPassword) : (null));
                    updateRegistration(3, viewModelFormStateCurrentPassword);

                    // read viewModel.formState.currentPassword.get()
                    viewModelFormStateCurrentPasswordGet = (((viewModelFormStateCurrentPassword) != null) ? (viewModelFormStateCurrentPassword.get()) : (null));
                }

                // passwordRule is read but never registered, so it refreshes only when the view
                // model changes or everything is invalidated (384 = 0x100 | 0x80).
                if ((dirtyFlags & 384L) != 0) {
                    // read viewModel.formState.passwordRule
                    viewModelFormStatePasswordRule = (((viewModelFormState) != null) ? (viewModelFormState.passwordRule) : (null));
                }

                // 400 uses bit 0x10 from the confirmPassword field under local id 4.
                if ((dirtyFlags & 400L) != 0) {
                    // read viewModel.formState.confirmPassword
                    ObservableField<String> viewModelFormStateConfirmPassword = (((viewModelFormState) != null) ? (viewModelFormState.confirmPassword) : (null));
                    updateRegistration(4, viewModelFormStateConfirmPassword);

                    // read viewModel.formState.confirmPassword.get()
                    viewModelFormStateConfirmPasswordGet = (((viewModelFormStateConfirmPassword) != null) ? (viewModelFormStateConfirmPassword.get()) : (null));
                }

                // 416 uses bit 0x20 from the field returned by getPasswordError, registered under
                // local id 5.
                if ((dirtyFlags & 416L) != 0) {
                    // read viewModel.formState.passwordError
                    ObservableField<TextResource> viewModelFormStatePasswordError = (((viewModelFormState) != null) ? (viewModelFormState.getPasswordError()) : (null));
                    updateRegistration(5, viewModelFormStatePasswordError);

                    // read viewModel.formState.passwordError.get()
                    viewModelFormStatePasswordErrorGet = (((viewModelFormStatePasswordError) != null) ? (viewModelFormStatePasswordError.get()) : (null));
                }

                // 448 uses bit 0x40 from the field returned by getConfirmPasswordError, registered
                // under local id 6; its value is later shown on newPasswordLayout.
                if ((dirtyFlags & 448L) != 0) {
                    // read viewModel.formState.newPasswordError
                    ObservableField<Integer> viewModelFormStateNewPasswordError = (((viewModelFormState) != null) ? (viewModelFormState.getConfirmPasswordError()) : (null));
                    updateRegistration(6, viewModelFormStateNewPasswordError);

                    // read viewModel.formState.newPasswordError.get()
                    viewModelFormStateNewPasswordErrorGet = (((viewModelFormStateNewPasswordError) != null) ? (viewModelFormStateNewPasswordError.get()) : (null));
                }
            }
        }
        // Each view write is gated by the same mask as its read, so a view is touched only when
        // one of its sources changed.
        if ((dirtyFlags & 392L) != 0) {
            TextViewBindingAdapter.setText(this.currentPasswordEdit, viewModelFormStateCurrentPasswordGet);
        }
        // Only invalidateAll sets bit 0x100 on its own, so the focus handlers, text watchers and
        // click listener are attached once per full invalidate, not on every field change.
        if ((dirtyFlags & 256L) != 0) {
            ViewFocusBindingKt.setFocusHandler(this.currentPasswordEdit, this.currentFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordEdit, null, null, null, this.currentPasswordWatcher);
            ViewFocusBindingKt.setFocusHandler(this.newPasswordEdit, this.newFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, null, null, null, this.newPasswordWatcher);
            ViewFocusBindingKt.setFocusHandler(this.confirmPasswordEdit, this.confirmFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, null, null, null, this.confirmPasswordWatcher);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 388L) != 0) {
            // With no view model or form state, setErrorRes receives null here.
            TextInputLayoutBindingKt.setErrorRes(this.currentPasswordLayout, viewModelFormStateCurrentPasswordErrorGet);
        }
        if ((dirtyFlags & 385L) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordEdit, viewModelFormStateNewPasswordGet);
        }
        if ((dirtyFlags & 400L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelFormStateConfirmPasswordGet);
        }
        if ((dirtyFlags & 448L) != 0) {
            TextInputLayoutBindingKt.setErrorRes(this.newPasswordLayout, viewModelFormStateNewPasswordErrorGet);
        }
        if ((dirtyFlags & 416L) != 0) {
            // The value from getPasswordError, a TextResource, goes to confirmPasswordLayout.
            TextInputLayoutBindingKt.setErrorWithArgs(this.confirmPasswordLayout, viewModelFormStatePasswordErrorGet);
        }
        if ((dirtyFlags & 384L) != 0) {
            // errorText shows the password rule and uses the same 384 mask as its unregistered
            // read.
            TextViewBindingKt.setTextWithArgs(this.errorText, viewModelFormStatePasswordRule);
        }
        if ((dirtyFlags & 386L) != 0) {
            // Without a view model or flag the value defaults to false, so the button stays
            // disabled.
            this.submitButton.setEnabled(viewModelSubmitEnabledGet);
        }
        // The toolbar's own pending bindings run after this layout's updates, on every pass.
        executeBindingsOn(this.includedToolbar);
    }
    @Override
    public final boolean hasPendingBindings() {
        // Returns true if any dirty bit is set here or the included toolbar has pending updates of
        // its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only 0x100 is enough, because every mask in executeBindings includes it, so
            // the next pass runs every read and write.
            mDirtyFlags = 256L;
        }
        // The toolbar is invalidated too, so a full refresh reaches the included layout.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Called through submitClickListener. The source id and view are ignored, and without a view
     * model the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // viewModel
        ChangePasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSubmitEvent();
        }
    }
    @Override
    public final void onIndexSelected(int sourceId) {
        // The source ids match the handlers built in the constructor: 3 is confirm, 2 is new, 1 is
        // current. Any other id does nothing.
        switch(sourceId){
            case 3: {
                // viewModel
                ChangePasswordViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.formState
                    PasswordFormState viewModelFormState = viewModel.getPasswordForm();
                    if (viewModelFormState != null) {
                        viewModelFormState.validateConfirmPassword();
                    }
                }
                break;
            }
            case 2: {
                // viewModel
                ChangePasswordViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.formState
                    PasswordFormState viewModelFormState = viewModel.getPasswordForm();
                    if (viewModelFormState != null) {
                        viewModelFormState.validateNewPassword();
                    }
                }
                break;
            }
            case 1: {
                // viewModel
                ChangePasswordViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // viewModel.formState
                    PasswordFormState viewModelFormState = viewModel.getPasswordForm();
                    if (viewModelFormState != null) {
                        viewModelFormState.validateCurrentPassword();
                    }
                }
                break;
            }
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Each case casts
        // to the type registered under that id, so the two must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormStateNewPassword((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFormStateCurrentPasswordError((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelFormStateCurrentPassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelFormStateConfirmPassword((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFormStatePasswordError((ObservableField<TextResource>) object, fieldId);
            case 6 :
                return onChangeViewModelFormStateNewPasswordError((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormStateNewPassword(ObservableField<String> ViewModelFormStateNewPassword, int fieldId) {
        // An observable reports a change of its own value with field id 0. Any other id is ignored
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 makes mask 385 match, so only the new-password read and its setText run.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 makes mask 386 match, so only the submit flag and button state refresh.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateCurrentPasswordError(ObservableField<Integer> ViewModelFormStateCurrentPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 makes mask 388 match, which refreshes the current-password error.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateCurrentPassword(ObservableField<String> ViewModelFormStateCurrentPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 makes mask 392 match, which rewrites the current-password text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateConfirmPassword(ObservableField<String> ViewModelFormStateConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 makes mask 400 match, which rewrites the confirm-password text.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStatePasswordError(ObservableField<TextResource> ViewModelFormStatePasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 makes mask 416 match, which refreshes the error on
                // confirmPasswordLayout.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormStateNewPasswordError(ObservableField<Integer> ViewModelFormStateNewPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x40 makes mask 448 match, which refreshes the error on newPasswordLayout.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ChangePasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask that reads the model includes 0x80, so the next pass re-reads and
            // re-registers all of its fields; the listener block, gated by 0x100 alone, is not
            // repeated.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding under property id 20, then schedules the pass.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only variable id 20 is accepted. The cast throws ClassCastException for a value of
        // another type, and any other id returns false.
        if (20 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
            handled = true;
        }
        return handled;
    }

}
