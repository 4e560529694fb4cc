/*
 * Binds an email-change confirmation dialog. entryViewModel.status feeds the input layout's error
 * text and entryViewModel.email feeds the input field, while a text watcher writes typed text back
 * into email, which makes the field two-way. The OK and cancel buttons go through onItemClick to
 * confirmViewModel, which either checks the entered code and hands it to its listener or closes
 * the dialog. Setters and observable callbacks only set dirtyFlags bits and request a rebind, and
 * executeBindings consumes those bits.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.binding.TextInputLayoutBindingKt;
import app.dialog.models.EmailChangeConfirmationFragment;
import app.dialog.models.EmailFields;
import jp.co.prirevia.join.R;
import app.ui.listeners.ItemClickHandler;

public final class ConfirmationCodeBinding extends TextEntryDialogBinding implements ItemClickHandler.ItemClickCallback {
    /**
     * Maps views found by resource id instead of by a binding tag to their slot; only
     * confirmation_label, in slot 5, is found this way.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ItemClickHandler backListener;

    public final ItemClickHandler confirmListener;

    // Writes the text typed into the input back to entryViewModel.email.
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        // Runs after each edit; the text is dropped when entryViewModel or its email field is
        // null.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputText);
            EmailFields entryViewModel = mEntryViewModel;
            if (entryViewModel != null) {
                ObservableField<String> entryViewModelEmail = entryViewModel.email;
                if (entryViewModelEmail != null) {
                    entryViewModelEmail.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 status, 0x2 email, 0x4 confirm model, 0x8 entry model, 0x10 full invalidate.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.confirmation_label, 5);
    }
    public ConfirmationCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 to 4 are tagged views and 5 is the label found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConfirmationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the label, is passed to the base class but is the one bound view whose tag is
        // not cleared below.
        super(bindingComponent, root
                , (TextInputLayout) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[3]
                );
        this.inputLayout.setTag(null);
        this.inputText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cancelButton.setTag(null);
        this.okButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.confirmListener = new ItemClickHandler(this, 1);
        // Callback ids: 1 is confirmListener, attached to okButton, and 2 is backListener,
        // attached to cancelButton.
        this.backListener = new ItemClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because both field masks and the listener mask include it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the entry model and id 9 the confirm model; any other id returns false.
        if (4 == variableId) {
            setEntryViewModel((EmailFields) variable);
        }
        else if (9 == variableId) {
            setConfirmViewModel((EmailChangeConfirmationFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setEntryViewModel(EmailFields EntryViewModel) {
        this.mEntryViewModel = EntryViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public final void setConfirmViewModel(EmailChangeConfirmationFragment ConfirmViewModel) {
        this.mConfirmViewModel = ConfirmViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeEntryViewModelStatus((ObservableField) object, fieldId);
            }
            case 1: {
                return onChangeEntryViewModelEmail((ObservableField) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeEntryViewModelStatus(ObservableField EntryViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntryViewModelEmail(ObservableField EntryViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String entryViewModelStatusGet = null;
        EmailFields entryViewModel = mEntryViewModel;
        ObservableField<String> entryViewModelStatus = null;
        String entryViewModelEmailGet = null;
        ObservableField<String> entryViewModelEmail = null;

        // 0x1b is every bit except 0x4, because no view reads the confirm model.
        if ((dirtyFlags & 0x1bL) != 0) {
                // Example: a new status value gives flags 0x01. 0x01 & 0x19 re-reads status while
                // 0x01 & 0x1a skips email, so only setErrorText runs below.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (entryViewModel != null) {
                            // read entryViewModel.status
                            entryViewModelStatus = entryViewModel.status;
                        }
                        updateRegistration(0, entryViewModelStatus);
                        if (entryViewModelStatus != null) {
                            // read entryViewModel.status.get()
                            entryViewModelStatusGet = entryViewModelStatus.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (entryViewModel != null) {
                            // read entryViewModel.email
                            entryViewModelEmail = entryViewModel.email;
                        }
                        updateRegistration(1, entryViewModelEmail);
                        if (entryViewModelEmail != null) {
                            // read entryViewModel.email.get()
                            entryViewModelEmailGet = entryViewModelEmail.get();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextInputLayoutBindingKt.setErrorText(this.inputLayout, entryViewModelStatusGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the text already
            // matches, so the value echoed back through inputTextListener does not reset the
            // field.
            TextViewBindingAdapter.setText(this.inputText, entryViewModelEmailGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the after-change callback is set. It is attached once, like the click handlers,
            // because each reads its model when it fires.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, this.inputTextListener);
            this.cancelButton.setOnClickListener(this.backListener);
            this.okButton.setOnClickListener(this.confirmListener);
        }
    }

    @Override
    public final void onItemClick(int _internalCallbackId0, View callbackArg_0) {
        switch(_internalCallbackId0) {
            case 2: {
                EmailChangeConfirmationFragment confirmViewModel = mConfirmViewModel;
                if (confirmViewModel != null) {
                    confirmViewModel.listener.onClose();
                }
                break;
            }
            // On OK, an empty or null email value, which is where the entered code is held, sets
            // status to the required-code message, and the registration on status shows that
            // message as the layout's error. Otherwise the code goes to listener.onEmailSubmitted.
            case 1: {
                EmailChangeConfirmationFragment confirmViewModel = mConfirmViewModel;
                if (confirmViewModel != null) {
                    EmailFields fields = confirmViewModel.emailFields;
                    Resources resources = confirmViewModel.getResources();
                    boolean codeEntered = false;
                    if (TextUtils.isEmpty(fields.email.get())) {
                        fields.status.set(resources.getString(R.string.confirmation_code_must_be_provided));
                    } else {
                        codeEntered = true;
                    }
                    if (codeEntered) {
                        EmailChangeConfirmationFragment.Listener listener = confirmViewModel.listener;
                        String code = confirmViewModel.emailFields.email.get();
                        // The code is read again here, and requireNonNull throws if it is now
                        // null; TextUtils.isEmpty already treated null as empty above.
                        Objects.requireNonNull(code);
                        listener.onEmailSubmitted(code);
                    }
                }
                break;
            }
        }
    }
}
