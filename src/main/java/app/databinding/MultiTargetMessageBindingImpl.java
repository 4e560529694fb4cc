/*
 * Binds a MultiTargetMessageViewModel to a message input screen that also includes a toolbar
 * layout, which has its own child binding. Three observables of the model (the message text, the
 * hasChats flag and the error message id) each own a dirty bit and a listener slot. A new model
 * and a full invalidation add two more bits, and executeBindings turns a snapshot of the bits into
 * view updates. Text typed in the input flows back to the model through nameWatcher. Each pass
 * also runs the toolbar binding, and invalidation and pending checks are forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextInputLayoutBindingKt;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class MultiTargetMessageBindingImpl extends MultiTargetMessageBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // Eight slots cover the root, the three bound views, the included toolbar and three views
        // known only by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout is included under the root at index 0, and its binding is placed in
        // slot 4.
        includedLayouts.setIncludes(0
            , new String[] {"view_toolbar"}
            , new int[] {4}
            , new int[] {jp.co.prirevia.join.R.layout.view_toolbar});
        viewIdMap = new SparseIntArray();
        // These ids carry no binding expressions. Mapping them to slots 5 to 7 lets mapBindings
        // find them, and slot 6 is then passed to the base class as the RecyclerView.
        viewIdMap.put(R.id.guideline, 5);
        viewIdMap.put(R.id.chat_list, 6);
        viewIdMap.put(R.id.message_container, 7);
    }

    public final ToolbarBindingBase toolbarBinding;
    // Writes text typed into the message field back into the view model
    public InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(messageInput);
            // With no model, or no message-text field, the typed text is dropped.
            boolean viewModelGetMessageText = mViewModel != null;

            if (viewModelGetMessageText) {
                ObservableField<String> viewModelGetMessageText1 = mViewModel.getMessageText();
                boolean viewModelGetMessageTextGet = viewModelGetMessageText1 != null;

                if (viewModelGetMessageTextGet) {
                    viewModelGetMessageText1.set(newValue);
                }
            }
        }
    };
    /**
     * The bits are 1 for the message text, 2 for hasChats, 4 for the error id, 8 for a new model
     * and 16 for a full invalidation. The initial all-ones value is replaced by 16 in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public MultiTargetMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private MultiTargetMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 1, 3 and 2 are handed to the base class, which exposes the last three as the
        // inputContainer, messageInput and inputLayout fields whose tags are cleared below.
        super(bindingComponent, root, (RecyclerView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            );
        this.inputContainer.setTag(null);
        this.messageInput.setTag(null);
        this.inputLayout.setTag(null);
        this.toolbarBinding = (ToolbarBindingBase) bindings[4];
        if (toolbarBinding != null) {
            // Registering the included binding as contained ties it to this binding, which lets
            // executeBindingsOn below run it.
            setContainedBinding(toolbarBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean viewModelHasChatsGet = false;
        int messageViewGoneViewModelHasChatsGetBooleanViewVISIBLEViewGONE = 0;
        Integer textInputLayoutBindingKtSetErrorResMessageViewModelErrorMessageIdGet2 = null;
        MultiTargetMessageViewModel viewModel = this.mViewModel;
        String viewModelGetMessageText3 = null;
        ObservableBoolean viewModelHasChats = null;
        ObservableField<String> viewModelGetMessageText1 = null;
        ObservableField<Integer> viewModelErrorMessageId = null;

        // 31 covers bits 1 through 16. Each mask below is one field's bit plus 8|16; for example,
        // 26 = 2|8|16 for hasChats.
        if ((dirtyFlagsLocal & 31) != 0) {

            if ((dirtyFlagsLocal & 25) != 0) {

                    if (viewModel != null) {
                        viewModelGetMessageText1 = viewModel.getMessageText();
                    }
                    updateRegistration(0, viewModelGetMessageText1);

                    if (viewModelGetMessageText1 != null) {
                        viewModelGetMessageText3 = viewModelGetMessageText1.get();
                    }
            }
            if ((dirtyFlagsLocal & 26) != 0) {

                    if (viewModel != null) {
                        viewModelHasChats = viewModel.getHasChats();
                    }
                    updateRegistration(1, viewModelHasChats);

                if (viewModelHasChats != null) {
                    viewModelHasChatsGet = viewModelHasChats.get();
                }

                    if((dirtyFlagsLocal & 26) != 0) {
                        // Bits 64 and 32 record which branch of the visibility choice was taken;
                        // nothing later in this method reads them.
                        dirtyFlagsLocal = viewModelHasChatsGet
                            ? (dirtyFlagsLocal | 64L)
                            :  (dirtyFlagsLocal | 32L);
                    }

                    // true gives VISIBLE. false, or a missing hasChats field that leaves the
                    // default false, gives GONE.
                    messageViewGoneViewModelHasChatsGetBooleanViewVISIBLEViewGONE = viewModelHasChatsGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlagsLocal & 28) != 0) {

                    if (viewModel != null) {
                        viewModelErrorMessageId = viewModel.getErrorMessageId();
                    }
                    updateRegistration(2, viewModelErrorMessageId);

                    if (viewModelErrorMessageId != null) {
                        // The value stays null when there is no model or no field, and is passed
                        // to setErrorRes as is.
                        textInputLayoutBindingKtSetErrorResMessageViewModelErrorMessageIdGet2 = viewModelErrorMessageId.get();
                    }
            }
        }

        if ((dirtyFlagsLocal & 26) != 0) {

            this.inputContainer.setVisibility(messageViewGoneViewModelHasChatsGetBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlagsLocal & 25) != 0) {

            TextViewBindingAdapter.setText(this.messageInput, viewModelGetMessageText3);
        }
        if ((dirtyFlagsLocal & 16) != 0) {

            // Only bit 16 installs the watcher, so it is attached on the first pass and after each
            // invalidateAll, not on text or model changes.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, nameWatcher);
        }
        if ((dirtyFlagsLocal & 28) != 0) {

            TextInputLayoutBindingKt.setErrorRes(this.inputLayout, textInputLayoutBindingKtSetErrorResMessageViewModelErrorMessageIdGet2);
        }
        // Lets the included toolbar apply its own pending bindings as part of every pass of this
        // binding.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending for this binding as well.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so that a full refresh also reaches its views.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 for the message text, 1 for
        // hasChats, 2 for the error id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasChats((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessageId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(androidx.databinding.ObservableField<java.lang.String> ViewModelMessageText, int fieldId) {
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
    private boolean onChangeViewModelHasChats(androidx.databinding.ObservableBoolean ViewModelHasChats, int fieldId) {
        // fieldId 0 is the whole-value change the observable reports. For example, hasChats set to
        // true sets bit 2, which matches mask 26 on the next pass and makes inputContainer
        // VISIBLE.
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
    private boolean onChangeViewModelErrorMessageId(androidx.databinding.ObservableField<java.lang.Integer> ViewModelErrorMessageId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MultiTargetMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28. A new model therefore re-reads and re-registers all
            // three observables, but leaves the watcher as it was.
            dirtyFlags |= 0x8L;
        }
        // Uses the same variable id that setVariable matches.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (20 == variableId) {
            setViewModel((MultiTargetMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
