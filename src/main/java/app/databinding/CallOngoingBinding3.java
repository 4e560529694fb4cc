/*
 * Binds a CallViewModel's call controls to the ongoing-call screen. Five observable fields of
 * viewModel.callControls drive the selected state of three image views and the text of two text
 * views. Eight click handlers send taps back into the view model. Setters and observable change
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings then takes and
 * clears those bits under the object lock and refreshes only the views whose bits are set. Each
 * refresh moves its change registrations onto the observables it just read, so replacing the view
 * model or its callControls moves observation to the new objects.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.call.ongoing.CallControlsState;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;
import app.ui.listeners.ItemClickHandler;

public final class CallOngoingBinding3 extends OngoingCallBinding2 implements ItemClickHandler.ItemClickCallback {
    /**
     * Eight click handlers, one per tappable view; each passes its own callback id to onItemClick,
     * and several ids lead to the same view model action.
     */
    public final ItemClickHandler avatarListener;

    public final ItemClickHandler muteListener;

    public final ItemClickHandler cameraListener;

    public final ItemClickHandler videoListener;

    public final ItemClickHandler holdListener;

    public final ItemClickHandler keypadListener;

    public final ItemClickHandler speakerListener;

    public final ItemClickHandler recordListener;

    public final TextView countText;

    public final TextView labelText;

    public final TextView leftActionText;

    public final TextView rightActionText;

    // Bits 0-4: observed call control fields, bit 5: view model, bit 6: initial binding.
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated layout and collects the 9 tagged views into an array indexed
     * by slot, with slot 0 the ConstraintLayout root; there are no include layouts and no views
     * found only by id.
     */
    public CallOngoingBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    /**
     * Slots 3, 7, 1 and 5 go to the base class constructor, and slots 2, 4, 6 and 8 are kept here
     * as the four text views.
     */
    private CallOngoingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[3]
                , null
                , (ImageButton) bindings[7]
                , null
                , (ImageView) bindings[1]
                , null
                , (ImageView) bindings[5]
                , null
                );
        // Clearing each bound view's tag removes the binding marker that mapBindings matched on.
        this.avatarImage.setTag(null);
        this.endCallButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.leftActionText = (TextView) bindings[6];
        this.leftActionText.setTag(null);
        this.rightActionText = (TextView) bindings[8];
        this.rightActionText.setTag(null);
        this.muteIcon.setTag(null);
        this.speakerIcon.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the library find this
        // instance again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.avatarListener = new ItemClickHandler(this, 3);
        // Callback ids are fixed per handler: speaker 1, hold 2, avatar 3, keypad 4, record 5,
        // video 6, camera 7, mute 8. onItemClick groups them into four actions, and
        // executeBindings decides which view each handler is attached to.
        this.muteListener = new ItemClickHandler(this, 8);
        this.cameraListener = new ItemClickHandler(this, 7);
        this.videoListener = new ItemClickHandler(this, 6);
        this.holdListener = new ItemClickHandler(this, 2);
        this.keypadListener = new ItemClickHandler(this, 4);
        this.speakerListener = new ItemClickHandler(this, 1);
        this.recordListener = new ItemClickHandler(this, 5);
        // Called last so that every final field is assigned before the first executeBindings reads
        // them and attaches the handlers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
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
        if (20 == variableId) {
            setViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelCallControlsMuted((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelCallControlsCameraButtonText((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCallControlsMuteIndicatorVisible((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCallControlsSelfVideoOn((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeViewModelCallControlsMuteButtonText((ObservableInt) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an observable primitive reports when its whole value changes, marks
     * bit 0x1. The four handlers below follow the same pattern for bits 0x2 to 0x10.
     */
    private boolean onChangeViewModelCallControlsMuted(ObservableBoolean ViewModelCallControlsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallControlsCameraButtonText(ObservableInt ViewModelCallControlsCameraButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallControlsMuteIndicatorVisible(ObservableBoolean ViewModelCallControlsMuteIndicatorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallControlsSelfVideoOn(ObservableBoolean ViewModelCallControlsSelfVideoOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallControlsMuteButtonText(ObservableInt ViewModelCallControlsMuteButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // updating sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallControlsState viewModelCallControls = null;
        boolean viewModelCallControlsMuted = false;
        int viewModelCallControlsCameraButtonText = 0;
        boolean viewModelCallControlsMuteIndicatorVisible = false;
        CallViewModel viewModel = mViewModel;
        boolean viewModelCallControlsSelfVideoOn = false;
        int viewModelCallControlsMuteButtonText = 0;

        // 0x7f covers bits 0 to 6, so any pending reason enters this block; callControls is read
        // fresh on each pass.
        if ((dirtyFlags & 0x7fL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.callControls
                        viewModelCallControls = viewModel.callControls;
                    }

                    // Example: only muted changed, giving flags 0x01. 0x01 & 0x61 is non-zero, so
                    // muted is re-read here, while 0x01 masked with 0x62, 0x64, 0x68 and 0x70 is
                    // zero and the other four observables are skipped.
                    if ((dirtyFlags & 0x61L) != 0) {
                        ObservableBoolean muted = null;
                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.muted
                            muted = viewModelCallControls.muted;
                        }
                        // Moves slot 0's change listener onto the current muted observable, or
                        // drops it when that observable is null, so later flips of muted arrive in
                        // onFieldChange case 0.
                        updateRegistration(0, muted);
                        if (muted != null) {
                            viewModelCallControlsMuted = muted.get();
                        }
                    }
                    if ((dirtyFlags & 0x62L) != 0) {
                        ObservableInt cameraButtonText = null;
                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.cameraButtonText
                            cameraButtonText = viewModelCallControls.cameraButtonText;
                        }
                        updateRegistration(1, cameraButtonText);
                        if (cameraButtonText != null) {
                            viewModelCallControlsCameraButtonText = cameraButtonText.get();
                        }
                    }
                    if ((dirtyFlags & 0x64L) != 0) {
                        ObservableBoolean muteIndicatorVisible = null;
                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.muteIndicatorVisible
                            muteIndicatorVisible = viewModelCallControls.muteIndicatorVisible;
                        }
                        updateRegistration(2, muteIndicatorVisible);
                        if (muteIndicatorVisible != null) {
                            viewModelCallControlsMuteIndicatorVisible = muteIndicatorVisible.get();
                        }
                    }
                    if ((dirtyFlags & 0x68L) != 0) {
                        ObservableBoolean selfVideoOn = null;
                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.selfVideoOn
                            selfVideoOn = viewModelCallControls.selfVideoOn;
                        }
                        updateRegistration(3, selfVideoOn);
                        if (selfVideoOn != null) {
                            viewModelCallControlsSelfVideoOn = selfVideoOn.get();
                        }
                    }
                    if ((dirtyFlags & 0x70L) != 0) {
                        ObservableInt muteButtonText = null;
                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.muteButtonText
                            muteButtonText = viewModelCallControls.muteButtonText;
                        }
                        updateRegistration(4, muteButtonText);
                        if (muteButtonText != null) {
                            viewModelCallControlsMuteButtonText = muteButtonText.get();
                        }
                    }
        }
        // Handlers are attached only on a full invalidate; they read mViewModel at tap time, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.avatarImage.setOnClickListener(this.avatarListener);
            this.endCallButton.setOnClickListener(this.cameraListener);
            this.countText.setOnClickListener(this.holdListener);
            this.labelText.setOnClickListener(this.keypadListener);
            this.leftActionText.setOnClickListener(this.videoListener);
            this.rightActionText.setOnClickListener(this.muteListener);
            this.muteIcon.setOnClickListener(this.speakerListener);
            this.speakerIcon.setOnClickListener(this.recordListener);
        }
        // Each view update uses the same mask as its read above, so a view is touched only when
        // its value was re-read; avatarImage's selected state follows selfVideoOn.
        if ((dirtyFlags & 0x68L) != 0) {
            this.avatarImage.setSelected(viewModelCallControlsSelfVideoOn);
        }
        // countText and labelText receive muteButtonText and cameraButtonText as ints through
        // TextView.setText(int), which treats the value as a string resource id.
        if ((dirtyFlags & 0x70L) != 0) {
            this.countText.setText(viewModelCallControlsMuteButtonText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.labelText.setText(viewModelCallControlsCameraButtonText);
        }
        // muteIcon's selected state follows muted, and speakerIcon's follows muteIndicatorVisible.
        if ((dirtyFlags & 0x61L) != 0) {
            this.muteIcon.setSelected(viewModelCallControlsMuted);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.speakerIcon.setSelected(viewModelCallControlsMuteIndicatorVisible);
        }
    }

    @Override
    public final void onItemClick(int _internalCallbackId0, View callbackArg_0) {
        switch(_internalCallbackId0) {
            // Ids 1 and 2 (muteIcon and countText) call onMuteButton, which also requires a
            // non-null callControls.
            case 1:
            case 2: {
                // viewModel.callControls.onMuteButton()
                CallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    CallControlsState viewModelCallControls = viewModel.callControls;
                    if (viewModelCallControls != null) {
                        viewModelCallControls.onMuteButton();
                    }
                }
                break;
            }
            // Ids 3 and 4 (avatarImage and labelText) call toggleVideo.
            case 3:
            case 4: {
                CallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleVideo();
                }
                break;
            }
            // Ids 5, 6 and 8 (speakerIcon, leftActionText and rightActionText) all call
            // selectAudioRoute.
            case 5:
            case 6:
            case 8: {
                CallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.selectAudioRoute();
                }
                break;
            }
            // Id 7 is the handler attached to endCallButton and calls terminateCall.
            case 7: {
                CallViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.terminateCall();
                }
                break;
            }
            default:
                break;
        }
    }
}
