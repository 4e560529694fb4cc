/*
 * Binds the ongoing-call screen to a CallViewModel: it maps the inflated views and three included
 * layouts, watches the observable flags in the model's callControls, and turns them into view
 * visibilities, a preview background color and click handlers. Setters and change callbacks only
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later takes
 * and clears those bits and rewrites only the views whose bits are set, then runs the included
 * bindings. Bit 0x10000 marks a new model and 0x20000 a full refresh; each lower bit marks one
 * observable or included binding, so a single flag change touches one or two views. Clicks come
 * back through onItemClick, which forwards to the model.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.twilio.video.VideoTextureView;

import app.call.ongoing.CallControlsState;
import app.ui.listeners.ItemClickHandler;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.call.ongoing.CallParticipantDetailsView;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;
import jp.co.prirevia.join.presentation.call.ongoing.grid.AlleViaView;
import jp.co.prirevia.join.presentation.view.DraggableCameraFrame;
import jp.co.prirevia.join.presentation.view.RippleView;

/**
 * Implements ItemClickCallback so the three handlers built in the constructor call back into
 * onItemClick with their source id; the typed view fields used here come from CallLayoutBinding.
 */
public final class CallOngoingBinding extends CallLayoutBinding implements ItemClickHandler.ItemClickCallback {

    /**
     * Describes 29 binding slots: index 0 is a CoordinatorLayout, 1 through 17 are bound views, 18
     * to 20 are included layouts and 21 to 28 are views found by id. The same count, 29, must be
     * passed to mapBindings in the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(29);

    /**
     * Maps view resource ids to binding slots for views that have an id but no binding expression.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included top panel and controls layouts sit inside slot 10, a ConstraintLayout, and
        // land in slots 18 and 19. The three arrays match by position, so a name, a slot and a
        // layout resource must stay aligned.
        includes.setIncludes(10, new String[]{"video_call_top_panel_layout", "video_call_controls_layout"},
                new int[]{18, 19},
                new int[]{R.layout.video_call_top_panel_layout, R.layout.video_call_controls_layout});
        // Slot 16, a FrameLayout, holds the participants bottom sheet, which lands in slot 20 and
        // is cast to CallOngoingBinding2 in the private constructor.
        includes.setIncludes(16, new String[]{"call_participants_bottom_sheet"}, new int[]{20},
                new int[]{R.layout.call_participants_bottom_sheet});
        // Slots 21 to 28 are filled by id lookup; only 21 to 24 are handed to the base class, as
        // the avatar ImageView and three VideoTextureViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_avatar, 21);
        sViewsWithIds.put(R.id.pre_call_canvas, 22);
        sViewsWithIds.put(R.id.user_canvas, 23);
        sViewsWithIds.put(R.id.self_canvas, 24);
        sViewsWithIds.put(R.id.ripple_anchor, 25);
        sViewsWithIds.put(R.id.button_bottom_guide, 26);
        sViewsWithIds.put(R.id.controls_bottom_guide, 27);
        sViewsWithIds.put(R.id.video_call_request_guide, 28);
    }

    // variables
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout2;
    /**
     * Slot 2; its background is rebuilt from callControls.backgroundColor whenever bit 0x8000, a
     * new model or a full refresh is pending.
     */
    @NonNull
    public final View userVideoPreview;
    /**
     * Slot 4; visible only while callControls.participantsVisible is true.
     */
    @NonNull
    public final AlleViaView alleVia;
    /**
     * Slot 6; its visibility follows callControls.controlsActive.
     */
    @NonNull
    public final View pipView;
    /**
     * Slot 9; always gets the same visibility as the root of includedStatus, both taken from
     * controlsVisible.
     */
    @NonNull
    public final View bottomGuideView;
    // listeners
    @Nullable
    public final ItemClickHandler mCallback11;
    /**
     * Handler with source id 3, attached to switchCameraButton; mCallback11 above carries id 2 and
     * goes on endCallButton. Handlers are attached only on a full refresh.
     */
    @Nullable
    public final ItemClickHandler mCallback10;
    /**
     * Handler with source id 1, attached to divider; a click on it reaches case 1 of onItemClick.
     */
    @Nullable
    public final ItemClickHandler mCallback9;

    /**
     * Entry point used at inflation: mapBindings walks the view tree once and returns the 29-slot
     * array, which the private constructor casts into typed fields.
     */
    public CallOngoingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes, sViewsWithIds));
    }

    /**
     * Slot positions here must match the static tables; an index pointing at a view of another
     * type throws ClassCastException at these casts.
     */
    private CallOngoingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[21],
                (View) bindings[7],
                (RippleView) bindings[14],
                (CoordinatorLayout) bindings[0],
                (ConstraintLayout) bindings[10],
                (ImageButton) bindings[13],
                (CallOngoingBinding2) bindings[20],
                (CallParticipantDetailsView) bindings[12],
                (FrameLayout) bindings[16],
                (FrameLayout) bindings[17],
                (VideoTextureView) bindings[22],
                (FrameLayout) bindings[3],
                (RippleView) bindings[11],
                (ImageButton) bindings[15],
                (VideoTextureView) bindings[24],
                (DraggableCameraFrame) bindings[8],
                (CallBinding) bindings[18],
                (VideoTextureView) bindings[23],
                (RelativeLayout) bindings[5],
                (OngoingCallBinding2) bindings[19]);
        // mapBindings has already found these views by their layout tags, so each tag is cleared
        // once its view is stored.
        this.divider.setTag(null);
        this.switchCameraRipple.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.endCallButton.setTag(null);
        // Views used only by this subclass go into its own final fields; the base-class fields
        // were filled by the super call above.
        this.rootLayout2 = (ConstraintLayout) bindings[1];
        this.rootLayout2.setTag(null);
        this.userVideoPreview = (View) bindings[2];
        this.userVideoPreview.setTag(null);
        this.alleVia = (AlleViaView) bindings[4];
        this.alleVia.setTag(null);
        this.pipView = (View) bindings[6];
        this.pipView.setTag(null);
        this.bottomGuideView = (View) bindings[9];
        this.bottomGuideView.setTag(null);
        // Marks each included binding as contained in this one, so its rebinding is driven from
        // here; the three calls cover includedControls, includedOverlay and includedStatus.
        this.setContainedBinding(this.includedControls);
        this.participantDetails.setTag(null);
        this.localVideoContainer.setTag(null);
        this.remoteVideoContainer.setTag(null);
        this.previewContainer.setTag(null);
        this.rippleButton.setTag(null);
        this.switchCameraButton.setTag(null);
        this.cameraFrame.setTag(null);
        this.setContainedBinding(this.includedOverlay);
        this.callRootOverlay.setTag(null);
        this.setContainedBinding(this.includedStatus);
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback11 = new ItemClickHandler(this, 2);
        // onItemClick switches on these source ids, not on the field names, so the id passed here
        // decides which action a click runs.
        mCallback10 = new ItemClickHandler(this, 3);
        mCallback9 = new ItemClickHandler(this, 1);
        // Called last so every field and handler exists before the first executeBindings. It sets
        // the full-refresh bit 0x20000, which is the only bit that attaches the click handlers.
        invalidateAll();
    }

    /**
     * Marks everything stale. Only bit 0x20000 is set, but every mask in executeBindings includes
     * it, so each view and listener is rewritten. The three included bindings are invalidated as
     * well because their dirty state is kept apart from mDirtyFlags.
     */
    @Override
    public final void invalidateAll() {
        // Plain assignment drops any pending bits, which loses nothing because 0x20000 already
        // selects every section those bits would have selected.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        includedOverlay.invalidateAll();
        includedStatus.invalidateAll();
        includedControls.invalidateAll();
        // Only schedules executeBindings; no view is changed in this call.
        requestRebind();
    }

    /**
     * Reports true while this binding or any included one still has work. The own flags are read
     * under the lock because the change handlers write them under that same lock.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding keeps its own dirty state, so each is asked in turn; the first
        // with pending work ends the check.
        if (includedOverlay.hasPendingBindings()) {
            return true;
        }
        if (includedStatus.hasPendingBindings()) {
            return true;
        }
        if (includedControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only for an id this binding does not declare, telling the
        // caller the variable was not taken.
        boolean variableSet = true;
            // 20 is the id of the viewModel variable
            if (20 == variableId) {
                // A value that is not a CallViewModel throws ClassCastException at this cast; null
                // is accepted and clears the model.
                setViewModel((CallViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CallViewModel ViewModel) {
        // The model is stored before the flag is raised, so the rebind that the flag requests
        // reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10000 is part of every section mask, so a new model, or null, recomputes all
            // visibilities and re-registers all thirteen callControls observables.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that property 20 changed; the views themselves change
        // only in the rebind requested next.
        notifyPropertyChanged(20);
        requestRebind();
    }

    /**
     * Hands the same lifecycle owner to all three included bindings, so they share this binding's
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedOverlay.setLifecycleOwner(lifecycleOwner);
        includedStatus.setLifecycleOwner(lifecycleOwner);
        includedControls.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration, and the bit set is 1 shifted left by it: slot 8 (screenShareVisible)
     * sets 0x100, slot 15 sets 0x8000. Returning true asks for a rebind; an unknown slot returns
     * false and nothing happens.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedOverlay2((CallOngoingBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelCallControlsIncomingableOrFalse((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCallControlsCallingOrIncomingableOrFalse((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCallControlsLocalOnHold((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCallControlsIsParticipantsMode((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCallControlsCameraable((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCallControlsCallingable((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCallControlsCallEndable((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelCallControlsCallSharingable((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelCallControlsIncomingable((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelCallControlsWifiIsActive((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeIncludedOverlay((CallBinding) object, fieldId);
            case 12 :
                return onChangeViewModelCallControlsVariablecallControlsView((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeIncludedControls((OngoingCallBinding2) object, fieldId);
            case 14 :
                return onChangeViewModelCallControlsPipRippleVisible((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelCallControlsBackgroundColor((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one rule: only fieldId 0, the whole-object change signal, marks
     * a bit; a change reported for any other property id returns false. This bit, 0x1, lies
     * outside every mask in executeBindings, so it only triggers a pass in which the included
     * bindings run.
     */
    private boolean onChangeIncludedOverlay2(CallOngoingBinding2 IncludedOverlay2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the incomingCallVisible section and the endCallButton update.
     */
    private boolean onChangeViewModelCallControlsIncomingableOrFalse(ObservableBoolean ViewModelCallControlsIncomingableOrFalse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the callingOrIncoming section and the switchCameraButton update.
     */
    private boolean onChangeViewModelCallControlsCallingOrIncomingableOrFalse(ObservableBoolean ViewModelCallControlsCallingOrIncomingableOrFalse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the localOnHold section, which updates rootLayout2 and remoteVideoContainer.
     */
    private boolean onChangeViewModelCallControlsLocalOnHold(ObservableBoolean ViewModelCallControlsLocalOnHold, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the participantsVisible section and the alleVia update.
     */
    private boolean onChangeViewModelCallControlsIsParticipantsMode(ObservableBoolean ViewModelCallControlsIsParticipantsMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects the selfVideoControlVisible section and the previewContainer update.
     */
    private boolean onChangeViewModelCallControlsCameraable(ObservableBoolean ViewModelCallControlsCameraable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 selects the callingVisible section, whose value goes to switchCameraRipple.
     */
    private boolean onChangeViewModelCallControlsCallingable(ObservableBoolean ViewModelCallControlsCallingable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 selects the controlsActive section and the pipView update.
     */
    private boolean onChangeViewModelCallControlsCallEndable(ObservableBoolean ViewModelCallControlsCallEndable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 selects the screenShareVisible section, which updates participantDetails and
     * callRootOverlay.
     */
    private boolean onChangeViewModelCallControlsCallSharingable(ObservableBoolean ViewModelCallControlsCallSharingable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 selects the leaveVisible section and the localVideoContainer update.
     */
    private boolean onChangeViewModelCallControlsIncomingable(ObservableBoolean ViewModelCallControlsIncomingable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 selects the videoIndicatorVisible section and the cameraFrame update.
     */
    private boolean onChangeViewModelCallControlsWifiIsActive(ObservableBoolean ViewModelCallControlsWifiIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is outside every mask in executeBindings; like 0x1 and 0x2000 it only causes a
     * pass in which the included bindings run.
     */
    private boolean onChangeIncludedOverlay(CallBinding IncludedOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 selects the controlsVisible section, which updates bottomGuideView and the
     * includedStatus root.
     */
    private boolean onChangeViewModelCallControlsVariablecallControlsView(ObservableBoolean ViewModelCallControlsVariablecallControlsView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is another included-binding bit that no view mask tests.
     */
    private boolean onChangeIncludedControls(OngoingCallBinding2 IncludedControls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 selects the incomingVisible section and the rippleButton update.
     */
    private boolean onChangeViewModelCallControlsPipRippleVisible(ObservableBoolean ViewModelCallControlsPipRippleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 selects the backgroundColor section and the userVideoPreview background.
     */
    private boolean onChangeViewModelCallControlsBackgroundColor(ObservableField ViewModelCallControlsBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three steps: take and clear the dirty bits, recompute values only for sections
     * whose masks match, then write only the views whose masks match, and finally run the included
     * bindings. Each mask is one observable bit plus 0x30000. For example, a leaveVisible change
     * gives dirtyFlags 0x200, which matches only 0x30200 and updates just localVideoContainer,
     * while a new model (0x10000) matches every section.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets a
            // fresh bit and requests another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every section and the included bindings in this pass use the
        // same model.
        CallViewModel viewModel = this.viewModel;
        Integer backgroundColor = null;
        // Defaults apply when viewModel or callControls is null. Each boolean stays false, so a
        // plain "? VISIBLE : GONE" gives GONE. The inverted ones (rootLayout2, participantDetails) give
        // VISIBLE, and rippleButton becomes GONE.
        int pipRippleVisibility = 0;
        int endCallVisibility = 0;
        int switchCameraVisibility = 0;
        int rootLayout2Visibility = 0;
        int mboundView17Visibility = 0;
        int alleViaVisibility = 0;
        int pipContainerVisibility = 0;
        int endCallAnimationVisibility = 0;
        int pipViewVisibility = 0;
        int videoCallRequestVisibility = 0;
        int mboundView12Visibility = 0;
        int mboundView16Visibility = 0;
        int userVideoLayoutVisibility = 0;
        int bottomGuideViewVisibility = 0;

        // 0x3d7fe covers every observable bit plus 0x30000 but leaves out 0x1, 0x800 and 0x2000,
        // the included-binding bits. When only those are set, callControls is not read at all.
        if ((dirtyFlags & 0x3d7feL) != 0) {
                CallControlsState viewModelCallControls = null;

                // A null model leaves viewModelCallControls null, so every section below
                // unregisters its observable and falls back to its default value.
                if (viewModel != null) {
                    // read viewModel.callControls
                    viewModelCallControls = viewModel.callControls;
                }


                if ((dirtyFlags & 0x30002L) != 0) {
                        ObservableBoolean viewModelCallControlsIncomingableOrFalse = null;
                        boolean viewModelCallControlsIncomingableOrFalseBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.incomingCallVisible
                            viewModelCallControlsIncomingableOrFalse = viewModelCallControls.incomingCallVisible;
                        }
                        // Slot 1 now listens to this observable, replacing whatever it held
                        // before; passing null only drops the old listener, so a replaced
                        // callControls stops notifying this binding.
                        updateRegistration(1, viewModelCallControlsIncomingableOrFalse);


                        if (viewModelCallControlsIncomingableOrFalse != null) {
                            // read viewModel.callControls.incomingCallVisible.get()
                            viewModelCallControlsIncomingableOrFalseBoolean = viewModelCallControlsIncomingableOrFalse.get();
                        }
                    if((dirtyFlags & 0x30002L) != 0) {
                        if(viewModelCallControlsIncomingableOrFalseBoolean) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    // read viewModel.callControls.incomingCallVisible ? View.VISIBLE : View.GONE
                    endCallVisibility = viewModelCallControlsIncomingableOrFalseBoolean ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x30004L) != 0) {
                        ObservableBoolean viewModelCallControlsCallingOrIncomingableOrFalse = null;
                        boolean viewModelCallControlsCallingOrIncomingableOrFalseBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.callingOrIncoming
                            viewModelCallControlsCallingOrIncomingableOrFalse = viewModelCallControls.callingOrIncoming;
                        }
                        // This slot number must equal case 2 in onFieldChange, which sets 0x4, the
                        // bit in this section's mask; slots, cases and bits have to be changed
                        // together.
                        updateRegistration(2, viewModelCallControlsCallingOrIncomingableOrFalse);


                        if (viewModelCallControlsCallingOrIncomingableOrFalse != null) {
                            // read viewModel.callControls.callingOrIncoming.get()
                            viewModelCallControlsCallingOrIncomingableOrFalseBoolean = viewModelCallControlsCallingOrIncomingableOrFalse.get();
                        }
                    if((dirtyFlags & 0x30004L) != 0) {
                        if(viewModelCallControlsCallingOrIncomingableOrFalseBoolean) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // read viewModel.callControls.callingOrIncoming ? View.VISIBLE : View.GONE
                    switchCameraVisibility = viewModelCallControlsCallingOrIncomingableOrFalseBoolean ? View.VISIBLE : View.GONE;
                }

                // localOnHold drives two views in opposite directions: being on hold hides
                // rootLayout2 and shows remoteVideoContainer.
                if ((dirtyFlags & 0x30008L) != 0) {
                        // With localOnHold true, rootLayout2 ends GONE and remoteVideoContainer
                        // VISIBLE; with a null model the false default gives the reverse.
                        ObservableBoolean viewModelCallControlsLocalOnHold = null;
                        boolean viewModelCallControlsLocalOnHoldBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.localOnHold
                            viewModelCallControlsLocalOnHold = viewModelCallControls.localOnHold;
                        }
                        updateRegistration(3, viewModelCallControlsLocalOnHold);


                        if (viewModelCallControlsLocalOnHold != null) {
                            // read viewModel.callControls.localOnHold.get()
                            viewModelCallControlsLocalOnHoldBoolean = viewModelCallControlsLocalOnHold.get();
                        }
                    if((dirtyFlags & 0x30008L) != 0) {
                        if(viewModelCallControlsLocalOnHoldBoolean) {
                                dirtyFlags |= 0x8000000000L;
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x40000000000L;
                        }
                    }
                    // read viewModel.callControls.localOnHold ? View.GONE : View.VISIBLE
                    rootLayout2Visibility = viewModelCallControlsLocalOnHoldBoolean ? View.GONE : View.VISIBLE;
                    // read viewModel.callControls.localOnHold ? View.VISIBLE : View.GONE
                    mboundView17Visibility = viewModelCallControlsLocalOnHoldBoolean ? View.VISIBLE : View.GONE;
                }

                // participantsVisible drives only alleVia.
                if ((dirtyFlags & 0x30010L) != 0) {
                        ObservableBoolean viewModelCallControlsIsParticipantsMode = null;
                        boolean viewModelCallControlsIsParticipantsModeBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.participantsVisible
                            viewModelCallControlsIsParticipantsMode = viewModelCallControls.participantsVisible;
                        }
                        updateRegistration(4, viewModelCallControlsIsParticipantsMode);


                        if (viewModelCallControlsIsParticipantsMode != null) {
                            // read viewModel.callControls.participantsVisible.get()
                            viewModelCallControlsIsParticipantsModeBoolean = viewModelCallControlsIsParticipantsMode.get();
                        }
                    if((dirtyFlags & 0x30010L) != 0) {
                        if(viewModelCallControlsIsParticipantsModeBoolean) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }
                    // read viewModel.callControls.participantsVisible ? View.VISIBLE : View.GONE
                    alleViaVisibility = viewModelCallControlsIsParticipantsModeBoolean ? View.VISIBLE : View.GONE;
                }

                // selfVideoControlVisible drives only previewContainer.
                if ((dirtyFlags & 0x30020L) != 0) {
                        ObservableBoolean viewModelCallControlsCameraable = null;
                        boolean viewModelCallControlsCameraableBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.selfVideoControlVisible
                            viewModelCallControlsCameraable = viewModelCallControls.selfVideoControlVisible;
                        }
                        updateRegistration(5, viewModelCallControlsCameraable);


                        if (viewModelCallControlsCameraable != null) {
                            // read viewModel.callControls.selfVideoControlVisible.get()
                            viewModelCallControlsCameraableBoolean = viewModelCallControlsCameraable.get();
                        }
                    if((dirtyFlags & 0x30020L) != 0) {
                        if(viewModelCallControlsCameraableBoolean) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    // read viewModel.callControls.selfVideoControlVisible ? View.VISIBLE : View.GONE
                    pipContainerVisibility = viewModelCallControlsCameraableBoolean ? View.VISIBLE : View.GONE;
                }

                // callingVisible feeds endCallAnimationVisibility, which is applied to
                // switchCameraRipple.
                if ((dirtyFlags & 0x30040L) != 0) {
                        ObservableBoolean viewModelCallControlsCallingable = null;
                        boolean viewModelCallControlsCallingableBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.callingVisible
                            viewModelCallControlsCallingable = viewModelCallControls.callingVisible;
                        }
                        updateRegistration(6, viewModelCallControlsCallingable);


                        if (viewModelCallControlsCallingable != null) {
                            // read viewModel.callControls.callingVisible.get()
                            viewModelCallControlsCallingableBoolean = viewModelCallControlsCallingable.get();
                        }
                    if((dirtyFlags & 0x30040L) != 0) {
                        if(viewModelCallControlsCallingableBoolean) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read viewModel.callControls.callingVisible ? View.VISIBLE : View.GONE
                    endCallAnimationVisibility = viewModelCallControlsCallingableBoolean ? View.VISIBLE : View.GONE;
                }

                // controlsActive drives only pipView.
                if ((dirtyFlags & 0x30080L) != 0) {
                        ObservableBoolean viewModelCallControlsCallEndable = null;
                        boolean viewModelCallControlsCallEndableBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.controlsActive
                            viewModelCallControlsCallEndable = viewModelCallControls.controlsActive;
                        }
                        updateRegistration(7, viewModelCallControlsCallEndable);


                        if (viewModelCallControlsCallEndable != null) {
                            // read viewModel.callControls.controlsActive.get()
                            viewModelCallControlsCallEndableBoolean = viewModelCallControlsCallEndable.get();
                        }
                    if((dirtyFlags & 0x30080L) != 0) {
                        if(viewModelCallControlsCallEndableBoolean) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    // read viewModel.callControls.controlsActive ? View.VISIBLE : View.GONE
                    pipViewVisibility = viewModelCallControlsCallEndableBoolean ? View.VISIBLE : View.GONE;
                }

                // callSharingable swaps callRootOverlay and participantDetails, so exactly one of them
                // is VISIBLE.
                if ((dirtyFlags & 0x30100L) != 0) {
                        // With screenShareVisible true, callRootOverlay ends VISIBLE and
                        // participantDetails GONE; false gives the reverse.
                        ObservableBoolean viewModelCallControlsCallSharingable = null;
                        boolean viewModelCallControlsCallSharingableBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.screenShareVisible
                            viewModelCallControlsCallSharingable = viewModelCallControls.screenShareVisible;
                        }
                        updateRegistration(8, viewModelCallControlsCallSharingable);


                        if (viewModelCallControlsCallSharingable != null) {
                            // read viewModel.callControls.screenShareVisible.get()
                            viewModelCallControlsCallSharingableBoolean = viewModelCallControlsCallSharingable.get();
                        }
                    if((dirtyFlags & 0x30100L) != 0) {
                        if(viewModelCallControlsCallSharingableBoolean) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    // read viewModel.callControls.screenShareVisible ? View.VISIBLE : View.GONE
                    videoCallRequestVisibility = viewModelCallControlsCallSharingableBoolean ? View.VISIBLE : View.GONE;
                    // read viewModel.callControls.screenShareVisible ? View.GONE : View.VISIBLE
                    mboundView12Visibility = viewModelCallControlsCallSharingableBoolean ? View.GONE : View.VISIBLE;
                }

                // leaveVisible drives only localVideoContainer.
                if ((dirtyFlags & 0x30200L) != 0) {
                        ObservableBoolean viewModelCallControlsIncomingable = null;
                        boolean viewModelCallControlsIncomingableBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.leaveVisible
                            viewModelCallControlsIncomingable = viewModelCallControls.leaveVisible;
                        }
                        updateRegistration(9, viewModelCallControlsIncomingable);


                        if (viewModelCallControlsIncomingable != null) {
                            // read viewModel.callControls.leaveVisible.get()
                            viewModelCallControlsIncomingableBoolean = viewModelCallControlsIncomingable.get();
                        }
                    if((dirtyFlags & 0x30200L) != 0) {
                        if(viewModelCallControlsIncomingableBoolean) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    // read viewModel.callControls.leaveVisible ? View.VISIBLE : View.GONE
                    mboundView16Visibility = viewModelCallControlsIncomingableBoolean ? View.VISIBLE : View.GONE;
                }

                // videoIndicatorVisible drives only cameraFrame.
                if ((dirtyFlags & 0x30400L) != 0) {
                        ObservableBoolean viewModelCallControlsWifiIsActive = null;
                        boolean viewModelCallControlsWifiIsActiveBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.videoIndicatorVisible
                            viewModelCallControlsWifiIsActive = viewModelCallControls.videoIndicatorVisible;
                        }
                        updateRegistration(10, viewModelCallControlsWifiIsActive);


                        if (viewModelCallControlsWifiIsActive != null) {
                            // read viewModel.callControls.videoIndicatorVisible.get()
                            viewModelCallControlsWifiIsActiveBoolean = viewModelCallControlsWifiIsActive.get();
                        }
                    if((dirtyFlags & 0x30400L) != 0) {
                        if(viewModelCallControlsWifiIsActiveBoolean) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read viewModel.callControls.videoIndicatorVisible ? View.VISIBLE : View.GONE
                    userVideoLayoutVisibility = viewModelCallControlsWifiIsActiveBoolean ? View.VISIBLE : View.GONE;
                }

                // One computed value is used for both bottomGuideView and the includedStatus root,
                // so the two always show and hide together.
                if ((dirtyFlags & 0x31000L) != 0) {
                        ObservableBoolean viewModelCallControlsVariablecallControlsView = null;
                        boolean viewModelCallControlsVariablecallControlsViewBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.controlsVisible
                            viewModelCallControlsVariablecallControlsView = viewModelCallControls.controlsVisible;
                        }
                        updateRegistration(12, viewModelCallControlsVariablecallControlsView);


                        if (viewModelCallControlsVariablecallControlsView != null) {
                            // read viewModel.callControls.controlsVisible.get()
                            viewModelCallControlsVariablecallControlsViewBoolean = viewModelCallControlsVariablecallControlsView.get();
                        }
                    if((dirtyFlags & 0x31000L) != 0) {
                        if(viewModelCallControlsVariablecallControlsViewBoolean) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    // read viewModel.callControls.controlsVisible ? View.VISIBLE : View.GONE
                    bottomGuideViewVisibility = viewModelCallControlsVariablecallControlsViewBoolean ? View.VISIBLE : View.GONE;
                }

                // This section starts from the initial 0, which is View.VISIBLE, and only switches
                // to GONE, which gives the same result as the ternaries used elsewhere.
                if ((dirtyFlags & 0x34000L) != 0) {
                        ObservableBoolean viewModelCallControlsPipRippleVisible = null;
                        boolean viewModelCallControlsPipRippleVisibleBoolean = false;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.incomingVisible
                            viewModelCallControlsPipRippleVisible = viewModelCallControls.incomingVisible;
                        }
                        updateRegistration(14, viewModelCallControlsPipRippleVisible);


                        if (viewModelCallControlsPipRippleVisible != null) {
                            // read viewModel.callControls.incomingVisible.get()
                            viewModelCallControlsPipRippleVisibleBoolean = viewModelCallControlsPipRippleVisible.get();
                        }
                    if((dirtyFlags & 0x34000L) != 0) {
                        if(viewModelCallControlsPipRippleVisibleBoolean) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    // With incomingVisible true, pipRippleVisibility keeps 0, View.VISIBLE; with a
                    // null model the false default turns rippleButton GONE.
                    if (!viewModelCallControlsPipRippleVisibleBoolean) {
                        pipRippleVisibility = View.GONE;
                    }
                }

                // backgroundColor is an ObservableField<Integer>, so its value can be null; it
                // also stays null when callControls or the field is absent.
                if ((dirtyFlags & 0x38000L) != 0) {
                        ObservableField<Integer> viewModelCallControlsBackgroundColor = null;

                        if (viewModelCallControls != null) {
                            // read viewModel.callControls.backgroundColor
                            viewModelCallControlsBackgroundColor = viewModelCallControls.backgroundColor;
                        }
                        // Slot 15 matches case 15 in onFieldChange, which sets 0x8000.
                        updateRegistration(15, viewModelCallControlsBackgroundColor);


                        if (viewModelCallControlsBackgroundColor != null) {
                            // read viewModel.callControls.backgroundColor.get()
                            backgroundColor = viewModelCallControlsBackgroundColor.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            // Handlers are attached only on a full refresh. A new model does not reattach them,
            // and it doesn't need to, because onItemClick reads this.viewModel at click time.
            this.divider.setOnClickListener(mCallback9);
            this.endCallButton.setOnClickListener(mCallback11);
            this.switchCameraButton.setOnClickListener(mCallback10);
        }
        // Each write below uses the same mask as the section that computed its value, so a view is
        // touched only when its value was recomputed in this pass, never with a bare default.
        if ((dirtyFlags & 0x30040L) != 0) {
            this.switchCameraRipple.setVisibility(endCallAnimationVisibility);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.endCallButton.setVisibility(endCallVisibility);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            this.rootLayout2.setVisibility(rootLayout2Visibility);
            this.remoteVideoContainer.setVisibility(mboundView17Visibility);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // safeUnbox turns a null Integer into 0, so a missing color gives a fully transparent
            // ColorDrawable; a new drawable is created on each such pass.
            this.userVideoPreview.setBackground(new ColorDrawable(ViewDataBinding.safeUnbox(backgroundColor)));
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.alleVia.setVisibility(alleViaVisibility);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.pipView.setVisibility(pipViewVisibility);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            this.bottomGuideView.setVisibility(bottomGuideViewVisibility);
            // includedStatus is hidden or shown through its root view, not through a variable of
            // its own.
            this.includedStatus.getRoot().setVisibility(bottomGuideViewVisibility);
        }
        // On a new model or a full refresh the included bindings receive the same model, so their
        // own bindings follow this one.
        if ((dirtyFlags & 0x30000L) != 0) {
            this.includedControls.setViewModel(viewModel);
            this.includedOverlay.setViewModel(viewModel);
            this.includedStatus.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            this.participantDetails.setVisibility(mboundView12Visibility);
            this.callRootOverlay.setVisibility(videoCallRequestVisibility);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.localVideoContainer.setVisibility(mboundView16Visibility);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.previewContainer.setVisibility(pipContainerVisibility);
        }
        // rippleButton shows only while incomingVisible is true.
        if ((dirtyFlags & 0x34000L) != 0) {
            this.rippleButton.setVisibility(pipRippleVisibility);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            this.switchCameraButton.setVisibility(switchCameraVisibility);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.cameraFrame.setVisibility(userVideoLayoutVisibility);
        }
        // executeBindingsOn(child)
        executeBindingsOn(this.includedOverlay);
        // The included bindings run after this binding's own views have been written.
        executeBindingsOn(this.includedStatus);
        executeBindingsOn(this.includedControls);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each ItemClickHandler: 1 for divider, 2 for endCallButton, 3 for
        // switchCameraButton.
        switch(sourceId) {
            // Source id 1 (divider) flips the controls' visibility through callControls; with no
            // model or no callControls the click is ignored.
            case 1: {
                // viewModel
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    CallControlsState viewModelCallControls = viewModel.callControls;
                    if (viewModelCallControls != null) {
                        viewModelCallControls.toggleControlsVisible();
                    }
                }
                break;
            }
            // Source id 2 (endCallButton) calls requestPermissions on the model; the click is
            // ignored when no model is set.
            case 2: {
                // viewModel
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestPermissions();
                }
                break;
            }
            // Source id 3 (switchCameraButton) calls terminateCall on the model; the click is
            // ignored when no model is set.
            case 3: {
                // viewModel
                CallViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.terminateCall();
                }
                break;
            }
        }
    }

}
