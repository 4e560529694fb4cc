/*
 * Binds a change-email form: a title text, a new-email field, a second field that shows the form's
 * current password, an error layout for each field and a submit button. Forward bindings copy the
 * form's observable fields into views in executeBindings, using one dirty bit per field plus a
 * view-model bit and a full-rebind bit. Two InverseBindingListeners write edited text back into
 * the form. Focus callbacks run per-field validation through onIndexSelected, and the submit click
 * calls onSubmit through onItemClick. Each callback reads the viewModel field at the moment it
 * fires, and does nothing if the view model or the object it needs is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextInputLayoutBindingKt;
import app.binding.ViewFocusBindingKt;
import app.changeemail.ChangeEmailFormViewModel;
import app.ui.PasswordFormState;
import app.ui.listeners.IndexClickHandler;
import app.ui.listeners.ItemClickHandler;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailViewModel;

@SuppressWarnings("all")
public final class ChangeEmailBinding2 extends ChangeEmailBinding implements IndexClickHandler.IndexCallback, ItemClickHandler.ItemClickCallback {

    /**
     * Slots 8 and 9 hold views that are found only by id, divider and info_1; no binding
     * expression touches them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.info_1, 9);
    }

    /**
     * Runs after the email field's text changes. It reads the field's text and writes it into
     * form.newEmail, which completes the two-way binding. That set() dirties bit 0x4, and the next
     * pass calls setText with the same string. TextViewBindingAdapter.setText skips text equal to
     * what the field already shows, so the update does not loop.
     */
    public InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.newEmail
                //         is viewModel.form.newEmail.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailField);
                // viewModel.form
                ChangeEmailFormViewModel viewModelForm = null;
                // viewModel.form.newEmail
                ObservableField<java.lang.String> viewModelFormNewEmail = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;
                // viewModel.form != null
                boolean viewModelFormJavaLangObjectNull = false;
                // viewModel.form.newEmail != null
                boolean viewModelFormNewEmailJavaLangObjectNull = false;

                // Each link in viewModel.form.newEmail is null-checked. If any link is missing,
                // the typed text is dropped and nothing is written.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelForm = viewModel.form;

                    viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                    if (viewModelFormJavaLangObjectNull) {

                        viewModelFormNewEmail = viewModelForm.newEmail;

                        viewModelFormNewEmailJavaLangObjectNull = (viewModelFormNewEmail) != (null);
                        if (viewModelFormNewEmailJavaLangObjectNull) {

                            viewModelFormNewEmail.set(callbackArg_0);
                        }
                    }
                }
        }
    };

    /**
     * Reads confirmEmailField and writes the text into form.currentPassword. This mirrors
     * executeBindings, which shows currentPassword in that same field. The null checks work the
     * same way as in emailTextWatcher.
     */
    public InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.form.currentPassword
                //         is viewModel.form.currentPassword.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmEmailField);
                // viewModel.form.currentPassword
                ObservableField<java.lang.String> viewModelFormCurrentPassword = null;
                // viewModel.form
                PasswordFormState viewModelForm = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;
                // viewModel.form != null
                boolean viewModelFormJavaLangObjectNull = false;
                // viewModel.form.currentPassword != null
                boolean viewModelFormCurrentPasswordJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelForm = viewModel.form;

                    viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                    if (viewModelFormJavaLangObjectNull) {

                        viewModelFormCurrentPassword = viewModelForm.currentPassword;

                        viewModelFormCurrentPasswordJavaLangObjectNull = (viewModelFormCurrentPassword) != (null);
                        if (viewModelFormCurrentPasswordJavaLangObjectNull) {

                            viewModelFormCurrentPassword.set(callbackArg_0);
                        }
                    }
                }
        }
    };

    /**
     * The focus handlers carry source ids 2 (emailField) and 1 (confirmEmailField), and the click
     * handler carries id 3. onIndexSelected switches on the two focus ids, and onItemClick serves
     * the click.
     */
    public final IndexClickHandler callback2;
    public final ItemClickHandler clickCallback;
    public final IndexClickHandler callback1;

    public ChangeEmailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: views with binding expressions fill 0 to 7, and sViewsWithIds adds 8 and 9.
        // There are no include layouts, so the include table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private  ChangeEmailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (MaterialButton) bindings[7]
            );
        // Clears the layout tags that mapBindings used to find each bound view.
        this.titleLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.emailField.setTag(null);
        this.emailLayout.setTag(null);
        this.confirmEmailField.setTag(null);
        this.confirmEmailLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The handlers are built before invalidateAll, so they exist when the full-rebind pass
        // attaches them.
        callback2 = new IndexClickHandler(this, 2);
        clickCallback = new ItemClickHandler(this, 3);
        callback1 = new IndexClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit. Every group mask in executeBindings contains it, so
                // the next pass reads every field and attaches every listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id makes the method return false.
        if (20 == variableId) {
            setViewModel((ChangeEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ChangeEmailViewModel ViewModel) {
        ChangeEmailBinding2.this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in all six per-field masks. A new view model therefore makes the next pass
            // re-read every form field and re-register every listener slot.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 match the updateRegistration calls in executeBindings. Each handler marks
        // that field's bit, from 0x1 for slot 0 to 0x20 for slot 5, and only when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormConfirmErrorResId((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFormErrorResId((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFormNewEmail((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFormSubmitEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFormOldEmail((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelFormCurrentPassword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds form.currentPasswordError, whose value executeBindings sets as the error on
     * confirmEmailLayout.
     */
    private boolean onChangeViewModelFormConfirmErrorResId(ObservableField<java.lang.Integer> ViewModelFormConfirmErrorResId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds form.errorResId, shown as the error on emailLayout.
     */
    private boolean onChangeViewModelFormErrorResId(ObservableField<java.lang.Integer> ViewModelFormErrorResId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds form.newEmail, the text of emailField. The email text watcher also writes this
     * field.
     */
    private boolean onChangeViewModelFormNewEmail(ObservableField<java.lang.String> ViewModelFormNewEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds form.submitEnabled, which drives submitButton's enabled state.
     */
    private boolean onChangeViewModelFormSubmitEnabled(ObservableField<java.lang.Boolean> ViewModelFormSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds form.oldEmail, shown in titleLabel.
     */
    private boolean onChangeViewModelFormOldEmail(ObservableField<java.lang.String> ViewModelFormOldEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds form.currentPassword, shown in confirmEmailField. The password text watcher
     * also writes this field.
     */
    private boolean onChangeViewModelFormCurrentPassword(ObservableField<java.lang.String> ViewModelFormCurrentPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock means a field change during this pass sets
        // fresh bits and schedules another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFormCurrentPasswordGet = null;
        java.lang.Integer viewModelFormErrorResIdGet = null;
        java.lang.Integer viewModelFormConfirmErrorResIdGet = null;
        java.lang.String viewModelFormOldEmailGet = null;
        java.lang.Boolean viewModelFormSubmitEnabledGet = null;
        ChangeEmailFormViewModel viewModelForm = null;
        java.lang.String viewModelFormNewEmailGet = null;
        boolean viewModelFormSubmitEnabledGetBooleanBox = false;
        ObservableField<java.lang.String> viewModelFormCurrentPassword = null;
        ObservableField<java.lang.Integer> viewModelFormErrorResId = null;
        ObservableField<java.lang.Integer> viewModelFormConfirmErrorResId = null;
        ObservableField<java.lang.String> viewModelFormOldEmail = null;
        ObservableField<java.lang.Boolean> viewModelFormSubmitEnabled = null;
        ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;
        ObservableField<java.lang.String> viewModelFormNewEmail = null;

        // 0xff covers every bit this binding uses; when none is set, no value is read.
        if ((dirtyFlags & 0xffL) != 0) {

                // form is read here and again inside each group. Both reads return the same
                // reference unless the view model's form field changes during the pass.
                if (viewModel != null) {
                    // read viewModel.form
                    viewModelForm = viewModel.form;
                }

                // Each group mask is 0xc0 plus one field bit. For example, 0xc1 is 0x80 full
                // rebind, 0x40 new view model and 0x01 currentPasswordError changed; any of the
                // three re-reads the error id.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.currentPasswordError
                            viewModelFormConfirmErrorResId = viewModelForm.currentPasswordError;
                        }
                        // Re-points slot 0 at the current field, so a later set() calls
                        // onFieldChange with id 0. A null field leaves the slot without a
                        // registration.
                        updateRegistration(0, viewModelFormConfirmErrorResId);

                        if (viewModelFormConfirmErrorResId != null) {
                            // read viewModel.form.currentPasswordError.get()
                            viewModelFormConfirmErrorResIdGet = viewModelFormConfirmErrorResId.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.errorResId
                            viewModelFormErrorResId = viewModelForm.errorResId;
                        }
                        // Same pattern for slot 1, so a new form's errorResId is the one that is
                        // listened to.
                        updateRegistration(1, viewModelFormErrorResId);

                        if (viewModelFormErrorResId != null) {
                            // read viewModel.form.errorResId.get()
                            viewModelFormErrorResIdGet = viewModelFormErrorResId.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.newEmail
                            viewModelFormNewEmail = viewModelForm.newEmail;
                        }
                        // Listening on newEmail lets changes made in the view model, not only
                        // typing, reach emailField.
                        updateRegistration(2, viewModelFormNewEmail);

                        if (viewModelFormNewEmail != null) {
                            // read viewModel.form.newEmail.get()
                            viewModelFormNewEmailGet = viewModelFormNewEmail.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.submitEnabled
                            viewModelFormSubmitEnabled = viewModelForm.submitEnabled;
                        }
                        // When submitEnabled is null, the value read stays null. The unboxing
                        // below then turns it into false.
                        updateRegistration(3, viewModelFormSubmitEnabled);

                        if (viewModelFormSubmitEnabled != null) {
                            // read viewModel.form.submitEnabled.get()
                            viewModelFormSubmitEnabledGet = viewModelFormSubmitEnabled.get();
                        }
                            // a missing value counts as false
                            viewModelFormSubmitEnabledGetBooleanBox = ViewDataBinding.safeUnbox(viewModelFormSubmitEnabledGet);
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.oldEmail
                            viewModelFormOldEmail = viewModelForm.oldEmail;
                        }
                        // oldEmail is read only when 0x10 or a view-model or full rebind is set.
                        updateRegistration(4, viewModelFormOldEmail);

                        if (viewModelFormOldEmail != null) {
                            // read viewModel.form.oldEmail.get()
                            viewModelFormOldEmailGet = viewModelFormOldEmail.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if ((viewModel) != (null)) {
                            // read viewModel.form
                            viewModelForm = viewModel.form;
                        }

                        if (viewModelForm != null) {
                            // read viewModel.form.currentPassword
                            viewModelFormCurrentPassword = viewModelForm.currentPassword;
                        }
                        // Slot 5 re-registration keeps confirmEmailField in step with
                        // currentPassword after a new view model arrives.
                        updateRegistration(5, viewModelFormCurrentPassword);

                        if (viewModelFormCurrentPassword != null) {
                            // read viewModel.form.currentPassword.get()
                            viewModelFormCurrentPasswordGet = viewModelFormCurrentPassword.get();
                        }
                }
        }
        // Each view setter checks the same mask as the group that read its value. A local left
        // null by a skipped group is therefore never written to a view.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelFormOldEmailGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, viewModelFormNewEmailGet);
        }
        // Focus callbacks, text watchers and the click listener hold no view-model value, so they
        // are attached only on full rebind. They read ChangeEmailBinding2.this.viewModel when they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewFocusBindingKt.setFocusHandler(this.emailField, callback2);
            // The three nulls leave the before-change, on-change and after-change text callbacks
            // unset; only the InverseBindingListener is attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, emailTextWatcher);
            ViewFocusBindingKt.setFocusHandler(this.confirmEmailField, callback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmEmailField, null, null, null, passwordTextWatcher);
            this.submitButton.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The error id is passed as read, including null when the field or form is missing.
            TextInputLayoutBindingKt.setErrorRes(this.emailLayout, viewModelFormErrorResIdGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmEmailField, viewModelFormCurrentPasswordGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextInputLayoutBindingKt.setErrorRes(this.confirmEmailLayout, viewModelFormConfirmErrorResIdGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The button is enabled only when submitEnabled holds true.
            this.submitButton.setEnabled(viewModelFormSubmitEnabledGetBooleanBox);
        }
    }
    /**
     * Serves clickCallback (id 3) on submitButton. position is ignored, and onSubmit runs only
     * when a view model is set at click time.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // viewModel
        ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSubmit();
        }
    }
    /**
     * Id 1 comes from confirmEmailField and validates the current password; id 2 comes from
     * emailField and validates the email. Any other id does nothing, and each case stops quietly
     * on a null view model or form.
     */
    @Override
    public final void onIndexSelected(int sourceId) {
        switch(sourceId) {
            case 1: {
                // viewModel.form
                PasswordFormState viewModelForm = null;
                // viewModel
                ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;

                if ((viewModel) != (null)) {

                    viewModelForm = viewModel.form;

                    if ((viewModelForm) != (null)) {

                        viewModelForm.validateCurrentPassword();
                    }
                }
                break;
            }
            case 2: {
                // viewModel.form
                ChangeEmailFormViewModel viewModelForm = null;
                // viewModel
                ChangeEmailViewModel viewModel = ChangeEmailBinding2.this.viewModel;

                if ((viewModel) != (null)) {

                    viewModelForm = viewModel.form;

                    if ((viewModelForm) != (null)) {

                        viewModelForm.validateEmail();
                    }
                }
                break;
            }
        }
    }
    // Bits 0x1-0x20: form fields in onFieldChange order, 0x40 viewModel, 0x80 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
