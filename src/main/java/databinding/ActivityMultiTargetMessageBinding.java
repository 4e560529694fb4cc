package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextInputLayoutBindingKt;
import app.databinding.MultiTargetMessageBinding;
import jp.co.prirevia.join.presentation.chat.MultiTargetMessageViewModel;

import static androidx.databinding.library.R.id.dataBinding;

/**
 * Binding of activity_multi_target_message: the message input two-way to the view model's
 * messageText, and its errorMessageId shown as the input's error. Views by tag: binding_1 the chat
 * list, binding_2 the input row, binding_3 the input, binding_4 its layout. dirtyFlags bits:
 * 0x1 messageText changed, 0x2 errorMessageId changed, 0x4 a new view model, 0x8 rebind all.
 */
public final class ActivityMultiTargetMessageBinding extends MultiTargetMessageBinding {

    private long dirtyFlags = -1L;

    /** Copies each edit of the input into the view model's messageText. */
    private final InverseBindingListener messageInputListener = () -> {
        MultiTargetMessageViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getMessageText().set(TextViewBindingAdapter.getTextString(messageInput));
        }
    };

    public ActivityMultiTargetMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityMultiTargetMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (LinearLayout) bindings[2],
                (TextInputEditText) bindings[3], (TextInputLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        messageInput.setTag(null);
        inputLayout.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 is the view model's variable id, as in the other screens' bindings.
        if (variableId != 20) {
            return false;
        }
        setViewModel((MultiTargetMessageViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable MultiTargetMessageViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        MultiTargetMessageViewModel viewModel = mViewModel;
        ObservableField<String> messageText = viewModel != null ? viewModel.getMessageText() : null;
        ObservableField<Integer> errorMessageId = viewModel != null ? viewModel.getErrorMessageId() : null;
        if ((flags & 0xDL) != 0) {
            updateRegistration(0, messageText);
            TextViewBindingAdapter.setText(messageInput, messageText != null ? messageText.get() : null);
        }
        if ((flags & 0xEL) != 0) {
            updateRegistration(1, errorMessageId);
            TextInputLayoutBindingKt.setErrorRes(inputLayout, errorMessageId != null ? errorMessageId.get() : null);
        }
        if ((flags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(messageInput, null, null, null, messageInputListener);
        }
    }
}
