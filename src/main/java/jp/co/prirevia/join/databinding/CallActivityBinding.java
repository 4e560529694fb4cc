package jp.co.prirevia.join.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

/**
 * Binds activity_call (CallActivity, the call screen): the call's container with the remote and
 * local video, the upper container the swipe-down watches, the call's status (the call controls'
 * status text: a string resource or a text) and the hang-up button (the view model ends the call).
 * Slots: 0 the root, 1 the status, 2 the hang-up button, 3-6 the views by their ids. Dirty bits: 1 is
 * the status text, 2 is viewModel and 4 is a full rebind.
 */
public final class CallActivityBinding extends ViewDataBinding {

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.call_container, 3);
        VIEWS_WITH_IDS.put(R.id.remote_video_view, 4);
        VIEWS_WITH_IDS.put(R.id.local_video_view, 5);
        VIEWS_WITH_IDS.put(R.id.upper_call_container, 6);
    }

    @NonNull public final FrameLayout callContainer;
    @NonNull public final View remoteVideoView;
    @NonNull public final View localVideoView;
    @NonNull public final FrameLayout upperCallContainer;
    @NonNull public final TextView statusText;
    @NonNull public final Button hangUpButton;
    @Nullable protected CallViewModel viewModel;
    private long dirtyFlags = -1L;

    public CallActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private CallActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        statusText = (TextView) bindings[1];
        statusText.setTag(null);
        hangUpButton = (Button) bindings[2];
        hangUpButton.setTag(null);
        callContainer = (FrameLayout) bindings[3];
        remoteVideoView = (View) bindings[4];
        localVideoView = (View) bindings[5];
        upperCallContainer = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public CallViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable CallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 20) return false;
        setViewModel((CallViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1;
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
        CallViewModel model = viewModel;
        if ((flags & 7) != 0) {
            ObservableField<Object> status = model != null ? model.getCallControls().getStatusText() : null;
            updateRegistration(0, status);
            Object text = status != null ? status.get() : null;
            if (text instanceof Integer) statusText.setText((Integer) text);
            else statusText.setText(text != null ? text.toString() : null);
        }
        if ((flags & 6) != 0) {
            hangUpButton.setOnClickListener(model != null ? v -> model.terminateCall() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
