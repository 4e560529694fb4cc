/*
 * Binds a video player screen to a VideoSelectionConfirmationViewModel and a FullscreenManager.
 * From the model's processing state it observes two LiveData values: isLoading sets the controls
 * layout's visibility and progress sets the progress bar. A click on the player container goes
 * through an ItemClickHandler to onItemClick, which calls onPlayerClick on the current
 * FullscreenManager. Each LiveData has its own local field id, so a new value sets its dirty bit;
 * setState, setMedia and invalidateAll set bits too. executeBindings reads only what the pending
 * bits require.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.listeners.ItemClickHandler;
import app.messages.FullscreenManager;
import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import videoselection.VideoProcessingState;
import videoselection.VideoSelectionConfirmationViewModel;

public final class VideoPlayerBinding2 extends VideoPlayerBinding implements ItemClickHandler.ItemClickCallback {

    /**
     * Views found by id alone, with their slots: player view 3, media controller 4, toolbar 5.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.player_view, 3);
        VIEW_IDS.put(R.id.media_controller_view, 4);
        VIEW_IDS.put(R.id.toolbar, 5);
    }

    /**
     * Bits: 0x1 isLoading changed, 0x2 progress changed, 0x4 state set, 0x8 media set, 0x10 full
     * invalidation; -1 until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * The root container at slot 0, kept as a field so the click listener can be attached to it.
     */
    public final FrameLayout playerContainer;
    public final ItemClickHandler playClickListener;
    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 3 player view, 2 progress bar, 1 controls layout.
        super(bindingComponent, root, (PlayerView) bindings[3], (ProgressBar) bindings[2], (LinearLayout) bindings[1]);
        this.playerContainer = (FrameLayout) bindings[0];
        this.playerContainer.setTag(null);
        this.progressBar.setTag(null);
        this.controlsLayout.setTag(null);
        root.setTag(dataBinding, this);
        // Id 1 is passed back to onItemClick, which ignores it.
        this.playClickListener = new ItemClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that makes executeBindings attach the click listener.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 isLoading, 1 progress; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlaybackStateProcessingStateIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePlaybackStateProcessingStateProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaybackStateProcessingStateIsLoading(androidx.lifecycle.MutableLiveData playbackStateProcessingStateIsLoading, int fieldId) {
        // Only fieldId 0 counts as a change, here and in the progress handler below.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackStateProcessingStateProgress(androidx.lifecycle.MutableLiveData playbackStateProcessingStateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 sets the state and id 7 sets the media; any other id returns false.
        if (20 == variableId) {
            setState((VideoSelectionConfirmationViewModel) variable);
        }
        else if (7 == variableId) {
            setMedia((FullscreenManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(FullscreenManager Media) {
        this.mediaItem = Media;
        synchronized (this) {
            // executeBindings never tests 0x8; the manager is read when a click arrives, so
            // replacing it needs no view update.
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public void setState(VideoSelectionConfirmationViewModel State) {
        this.playbackState = State;
        synchronized (this) {
            // 0x4 is in both value masks, so a new state rereads both LiveData values and observes
            // the new ones.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoSelectionConfirmationViewModel state = this.playbackState;
        VideoProcessingState stateProcessingState = null;
        LiveData<java.lang.Boolean> stateProcessingStateIsLoading = null;
        LiveData<java.lang.Integer> stateProcessingStateProgress1 = null;
        java.lang.Integer stateProcessingStateProgressValue = null;
        int stateProcessingStateProgress = 0;
        boolean stateProcessingStateIsLoadingVIew = false;
        int stateProcessingStateIsLoadingVIEWVISIBLEVIEWGONE = 0;

        // 0x17 is every bit except 0x8, the bits that need the processing state.
        if ((dirtyFlags & 0x17L) != 0) {

            // With no state, processingState stays null and so do both LiveData references.
            if (state != null) {
                // read state.processingState
                stateProcessingState = state.getProcessingState();
            }

            // 0x15 means isLoading changed, a state was set, or a full invalidation happened.
            if ((dirtyFlags & 0x15L) != 0) {

                if (stateProcessingState != null) {
                    // read state.processingState.isLoading
                    stateProcessingStateIsLoading = stateProcessingState.isLoading();
                }
                // Observes isLoading under local field 0 in place of any earlier LiveData; with
                // null it observes nothing.
                updateLiveDataRegistration(0, stateProcessingStateIsLoading);


                // read safeUnbox(state.processingState.isLoading.getValue())
                stateProcessingStateIsLoadingVIew = ViewDataBinding.safeUnbox(stateProcessingStateIsLoading != null ? stateProcessingStateIsLoading.getValue() : null);
                // safeUnbox above turns a missing LiveData or a null value into false, so the
                // controls stay GONE until isLoading reports true.
                if((dirtyFlags & 0x15L) != 0) {
                    if(stateProcessingStateIsLoadingVIew) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(state.processingState.isLoading.getValue()) ? View.VISIBLE : View.GONE
                    stateProcessingStateIsLoadingVIEWVISIBLEVIEWGONE = ((stateProcessingStateIsLoadingVIew) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x16 means progress changed, a state was set, or a full invalidation happened.
            if ((dirtyFlags & 0x16L) != 0) {

                if (stateProcessingState != null) {
                    // read state.processingState.progress
                    stateProcessingStateProgress1 = stateProcessingState.getProgress();
                }
                // Observes progress under local field 1 in place of any earlier LiveData.
                updateLiveDataRegistration(1, stateProcessingStateProgress1);


                if (stateProcessingStateProgress1 != null) {
                    // read state.processingState.progress.getValue()
                    stateProcessingStateProgressValue = stateProcessingStateProgress1.getValue();
                }
                // A missing LiveData or a null value leaves progress at 0; a value of 42 gives
                // setProgress(42).
                if (stateProcessingStateProgressValue != null) {
                    stateProcessingStateProgress = stateProcessingStateProgressValue;
                }
            }
        }
        // Only a full invalidation attaches the listener, which happens at construction and on
        // each later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.playerContainer.setOnClickListener(this.playClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.progressBar.setProgress(stateProcessingStateProgress);
        }
        // Example: while isLoading holds true the controls layout is VISIBLE; false or null makes
        // it GONE.
        if ((dirtyFlags & 0x15L) != 0) {

            this.controlsLayout.setVisibility(stateProcessingStateIsLoadingVIEWVISIBLEVIEWGONE);
        }
    }

    @Override
    public final void onItemClick(int id, View v) {
        // media != null
        final FullscreenManager mediaJavaLangObjectNull = this.mediaItem;
        // The click id and view are ignored; with no manager set, the click does nothing.
        final boolean mediaJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewMediaNull = (mediaJavaLangObjectNull != null);
        if (mediaJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewMediaNull) {
            // media.onPlayerClick()
            mediaJavaLangObjectNull.onPlayerClick();
        }
    }
}
