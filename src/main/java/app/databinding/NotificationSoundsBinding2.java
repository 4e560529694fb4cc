/*
 * Binds a NotificationSoundsViewModel to the notification-sound screen. Five observables set the
 * visibility of the title, the buttons, the sound container and the progress bar, the title's text
 * resource, and whether the cancel button is enabled. Two click handlers send save and cancel
 * button taps to fetchCurrentSound and saveSound. Setters and observable callbacks set bits in
 * dirtyFlags; executeBindings takes and clears them under the lock, re-reads the affected
 * observables, moves its registrations onto them and updates only the views those bits cover.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.binding.TextViewBindingKt;
import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsViewModel;
import app.ui.listeners.ItemClickHandler;

public final class NotificationSoundsBinding2 extends NotificationSoundsBinding implements ItemClickHandler.ItemClickCallback {
    public final ProgressBar loadingBar;

    public final ItemClickHandler playListener;

    public final ItemClickHandler retryListener;

    /**
     * Bits: 0x1 loaded, 0x2 saving, 0x4 loading, 0x8 errorMessage, 0x10 loadFailed, 0x20 view
     * model, 0x40 full invalidate. The value stays -1 until the constructor's invalidateAll
     * overwrites it.
     */
    public long dirtyFlags = -1L;

    public NotificationSoundsBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root and 4 the progress bar held here, while 1, 2, 3 and 5 are
        // passed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private NotificationSoundsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[5]
                );
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingBar = (ProgressBar) bindings[4];
        this.loadingBar.setTag(null);
        this.soundsContainer.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.retryListener = new ItemClickHandler(this, 2);
        // Callback ids: 1 is playListener, attached to saveButton, and 2 is retryListener,
        // attached to cancelButton.
        this.playListener = new ItemClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 alone re-reads every observable because each mask below contains it.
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
        // Only id 20, the view model, is accepted; other ids return false.
        if (20 == variableId) {
            setViewModel((NotificationSoundsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(NotificationSoundsViewModel ViewModel) {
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
                return onChangeViewModelLoaded((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSaving((ObservableField) object, fieldId);
            }
            case 2: {
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeViewModelErrorMessage((ObservableField) object, fieldId);
            }
            case 4: {
                return onChangeViewModelLoadFailed((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoaded(ObservableBoolean ViewModelLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(ObservableField ViewModelSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadFailed(ObservableBoolean ViewModelLoadFailed, int fieldId) {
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
        // Copying and zeroing the flags under the lock lets changes that arrive mid-pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When viewModel is null, every observable lookup stays null, so the views get GONE, false
        // and a null resource.
        NotificationSoundsViewModel viewModel = mViewModel;
        int viewModelLoadedViewVISIBLEViewGONE = 0;
        boolean viewModelSavingGet = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        Integer viewModelErrorMessageGet = null;
        int viewModelLoadFailedViewVISIBLEViewGONE = 0;

        // 0x7f covers bits 0 to 6, so any pending reason enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: loaded becomes true, giving flags 0x01. 0x01 & 0x61 re-reads loaded and
            // yields VISIBLE for the container and the cancel button, while 0x62, 0x64, 0x68 and
            // 0x70 give zero and leave their views alone.
            long loadedDirtyFlags = dirtyFlags & 0x61L;
            if (loadedDirtyFlags != 0) {
                    ObservableBoolean viewModelLoaded = null;
                    if (viewModel != null) {
                        // read viewModel.loaded
                        viewModelLoaded = viewModel.loaded;
                    }
                    updateRegistration(0, viewModelLoaded);
                    boolean viewModelLoadedGet = false;
                    if (viewModelLoaded != null) {
                        viewModelLoadedGet = viewModelLoaded.get();
                    }
                    if (loadedDirtyFlags != 0) {
                        // Bits 0x80 to 0x1000 record which branch each visibility choice took, in
                        // the local copy only, because the field was already zeroed.
                        dirtyFlags |= viewModelLoadedGet ? 0x100L : 0x80L;
                    }
                    // read viewModel.loaded.get() ? View.VISIBLE : View.GONE
                    viewModelLoadedViewVISIBLEViewGONE = viewModelLoadedGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<Boolean> viewModelSaving = null;
                    if (viewModel != null) {
                        // read viewModel.saving
                        viewModelSaving = viewModel.saving;
                    }
                    // saving is an ObservableField<Boolean>, and safeUnbox turns a missing field
                    // or a null value into false.
                    updateRegistration(1, viewModelSaving);
                    // read viewModel.saving.get()
                    viewModelSavingGet = ViewDataBinding.safeUnbox(viewModelSaving != null ? viewModelSaving.get() : null);
            }
            long loadingDirtyFlags = dirtyFlags & 0x64L;
            if (loadingDirtyFlags != 0) {
                    ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(2, viewModelLoading);
                    boolean viewModelLoadingGet = false;
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    if (loadingDirtyFlags != 0) {
                        dirtyFlags |= viewModelLoadingGet ? 0x400L : 0x200L;
                    }
                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<Integer> viewModelErrorMessage = null;
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    // errorMessage holds an Integer, which stays null when the field or the view
                    // model is missing.
                    updateRegistration(3, viewModelErrorMessage);
                    if (viewModelErrorMessage != null) {
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
            // loadFailed is read as a primitive boolean, and a missing observable counts as false,
            // which gives GONE.
            long loadFailedDirtyFlags = dirtyFlags & 0x70L;
            if (loadFailedDirtyFlags != 0) {
                    ObservableBoolean viewModelLoadFailed = null;
                    if (viewModel != null) {
                        // read viewModel.loadFailed
                        viewModelLoadFailed = viewModel.loadFailed;
                    }
                    updateRegistration(4, viewModelLoadFailed);
                    boolean viewModelLoadFailedGet = false;
                    if (viewModelLoadFailed != null) {
                        viewModelLoadFailedGet = viewModelLoadFailed.get();
                    }
                    if (loadFailedDirtyFlags != 0) {
                        dirtyFlags |= viewModelLoadFailedGet ? 0x1000L : 0x800L;
                    }
                    // read viewModel.loadFailed.get() ? View.VISIBLE : View.GONE
                    viewModelLoadFailedViewVISIBLEViewGONE = viewModelLoadFailedGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // titleText gets errorMessage as a text resource through setTextRes.
            TextViewBindingKt.setTextRes(this.titleText, viewModelErrorMessageGet);
        }
        // Example: loadFailed true shows titleText and saveButton, and false hides both with GONE,
        // so they take no layout space.
        if ((dirtyFlags & 0x70L) != 0) {
            this.titleText.setVisibility(viewModelLoadFailedViewVISIBLEViewGONE);
            this.saveButton.setVisibility(viewModelLoadFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.loadingBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // soundsContainer and cancelButton follow loaded.
        if ((dirtyFlags & 0x61L) != 0) {
            this.soundsContainer.setVisibility(viewModelLoadedViewVISIBLEViewGONE);
            this.cancelButton.setVisibility(viewModelLoadedViewVISIBLEViewGONE);
        }
        // Handlers are attached once, on a full invalidate; they read mViewModel when tapped.
        if ((dirtyFlags & 0x40L) != 0) {
            this.saveButton.setOnClickListener(this.playListener);
            this.cancelButton.setOnClickListener(this.retryListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // cancelButton is enabled exactly while saving holds true, and null counts as false.
            this.cancelButton.setEnabled(viewModelSavingGet);
        }
    }

    @Override
    public final void onItemClick(int _internalCallbackId0, View callbackArg_0) {
        switch(_internalCallbackId0) {
            case 2: {
                NotificationSoundsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.saveSound();
                }
                break;
            }
            case 1: {
                NotificationSoundsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.fetchCurrentSound();
                }
                break;
            }
        }
    }
}
