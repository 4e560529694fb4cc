/*
 * Binds the video call screen's views to a CallViewModel. The constructor unpacks views and three
 * included layout bindings from a 29-slot array, and executeBindings turns call-control
 * ObservableBooleans into VISIBLE or GONE and a color field into a background drawable. The shared
 * state is mDirtyFlags: setViewModel, invalidateAll and the onChange helpers set bits under the
 * object lock, and executeBindings takes and clears them in one step, then reruns only the blocks
 * whose masks match. Clicks on three views come back through onItemClick by handler id.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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
 * Extends the call layout binding, whose fields the private constructor fills from the bindings
 * array, and serves as the callback for its own three ItemClickHandler instances.
 */
public final class VideoCallBinding extends CallLayoutBinding implements ItemClickHandler.ItemClickCallback {
  /**
   * Include table for a layout with 29 binding slots, the same count later passed to mapBindings;
   * the static block fills it before any instance is built.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(29);

  /**
   * Maps view ids to array slots 21 to 28, so mapBindings can put views it finds by id into those
   * slots.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Pending-change bits, guarded by synchronized(this): bits 0 to 15 match the local field ids
   * handled in onFieldChange, 0x10000 marks a new view model and 0x20000 a full invalidation. The
   * -1 start value is replaced by 0x20000 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1;

  /**
   * Slot 1; hidden while the local-on-hold flag is true and shown otherwise.
   */
  public final ConstraintLayout rootLayout3;

  /**
   * Slot 2; its background is replaced with a ColorDrawable built from the controls state's color.
   */
  public final View backgroundView;

  /**
   * Slot 4; shown only while participantsVisible is true.
   */
  public final AlleViaView alleVia;

  public final View controlsBar;

  /**
   * Slot 9; follows controlsVisible together with the root of includedStatus.
   */
  public final View topBar;

  /**
   * Handler id 1; a click toggles the controls visibility in the view model's CallControlsState.
   */
  public final ItemClickHandler firstClickListener;

  /**
   * Handler id 2; a click calls requestPermissions on the view model.
   */
  public final ItemClickHandler secondClickListener;

  /**
   * Handler id 3; a click calls terminateCall on the view model.
   */
  public final ItemClickHandler thirdClickListener;

  static {
    // The view in slot 10 holds two includes whose bindings go to slots 18 and 19; the name, slot
    // and layout arrays are read in parallel, so their order must stay aligned.
    sIncludes.setIncludes(10, new String[] {"video_call_top_panel_layout", "video_call_controls_layout"}, new int[] {18, 19},
        new int[] {R.layout.video_call_top_panel_layout, R.layout.video_call_controls_layout});
    // The view in slot 16 holds one include, stored in slot 20.
    sIncludes.setIncludes(16, new String[] {"call_participants_bottom_sheet"}, new int[] {20},
        new int[] {R.layout.call_participants_bottom_sheet});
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

  /**
   * mapBindings walks the inflated tree once and returns 29 views and include bindings, indexed as
   * the static tables describe, which the private constructor then unpacks.
   */
  public VideoCallBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  /**
   * Every slot index here must agree with the indices mapBindings used; a wrong one fails at once
   * with a ClassCastException or hands the superclass the wrong view.
   */
  private VideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[21], (View) bindings[7], (RippleView) bindings[14], (CoordinatorLayout) bindings[0], (ConstraintLayout) bindings[10], (ImageButton) bindings[13], (CallOngoingBinding2) bindings[20], (CallParticipantDetailsView) bindings[12], (FrameLayout) bindings[16], (FrameLayout) bindings[17], (VideoTextureView) bindings[22], (FrameLayout) bindings[3], (RippleView) bindings[11], (ImageButton) bindings[15], (VideoTextureView) bindings[24], (DraggableCameraFrame) bindings[8], (CallBinding) bindings[18], (VideoTextureView) bindings[23], (RelativeLayout) bindings[5], (OngoingCallBinding2) bindings[19]);
    final Guideline buttonBottomGuide = (Guideline) bindings[26];
    final View rippleAnchor = (View) bindings[25];
    final Guideline controlsBottomGuide = (Guideline) bindings[27];
    final Guideline videoCallRequestGuide = (Guideline) bindings[28];
    // Each view taken from the array has its tag reset to null once mapBindings has located it.
    this.divider.setTag(null);
    this.switchCameraRipple.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.endCallButton.setTag(null);
    this.rootLayout3 = (ConstraintLayout) bindings[1];
    this.rootLayout3.setTag(null);
    this.backgroundView = (View) bindings[2];
    this.backgroundView.setTag(null);
    this.alleVia = (AlleViaView) bindings[4];
    this.alleVia.setTag(null);
    this.controlsBar = (View) bindings[6];
    this.controlsBar.setTag(null);
    this.topBar = (View) bindings[9];
    this.topBar.setTag(null);
    // Registers the include as a child of this binding so its rebind requests go through this one;
    // the other two includes get the same call below.
    setContainedBinding(this.includedControls);
    this.participantDetails.setTag(null);
    this.localVideoContainer.setTag(null);
    this.remoteVideoContainer.setTag(null);
    this.previewContainer.setTag(null);
    this.rippleButton.setTag(null);
    this.switchCameraButton.setTag(null);
    this.cameraFrame.setTag(null);
    setContainedBinding(this.includedOverlay);
    this.callRootOverlay.setTag(null);
    setContainedBinding(this.includedStatus);
    setRootTag(root);
    // Ids 1 to 3 are the sourceId values onItemClick switches on and must stay in step with it.
    this.firstClickListener = new ItemClickHandler(this, 1);
    this.secondClickListener = new ItemClickHandler(this, 2);
    this.thirdClickListener = new ItemClickHandler(this, 3);
    // Schedules the first pass, so the initial visibilities and the click listeners are applied
    // even before a view model is set.
    invalidateAll();
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    if (sourceId == 1) {
      CallViewModel ViewModel = this.viewModel;
      if (ViewModel != null) {
        CallControlsState ViewModelCallControls = ViewModel.callControls;
        if (ViewModelCallControls != null) {
          // A null callControls also makes this click a no-op.
          ViewModelCallControls.toggleControlsVisible();
        }
      }
    } else if (sourceId == 2) {
      CallViewModel ViewModel = this.viewModel;
      if (ViewModel != null) {
        ViewModel.requestPermissions();
      }
    } else if (sourceId == 3) {
      CallViewModel ViewModel = this.viewModel;
      if (ViewModel != null) {
        ViewModel.terminateCall();
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 131072L;
    }
    // The children are invalidated outside the lock; the single pass that requestRebind schedules
    // executes their bindings at its end.
    this.includedOverlay.invalidateAll();
    this.includedStatus.invalidateAll();
    this.includedControls.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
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
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includedOverlay.setLifecycleOwner(lifecycleOwner);
    this.includedStatus.setLifecycleOwner(lifecycleOwner);
    this.includedControls.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedParticipants((CallOngoingBinding2) object, fieldId);
      case 1 :
        return onChangeViewModelCallControlsIsIncomingCallVisible((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelCallControlsIsLocalVideoVisible((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelCallControlsIsLocalAnyVideoOnHoldVisible((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelCallControlsIsAlleViaVisible((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeViewModelCallControlsIsLocalPreviewVisible((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelCallControlsIsSwitchCameraRippleVisible((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeViewModelCallControlsIsControlsBarVisible((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeViewModelCallControlsIsVideoCallRequestVisible((ObservableBoolean) object, fieldId);
      case 9 :
        return onChangeViewModelCallControlsIsLeaveCallVisible((ObservableBoolean) object, fieldId);
      case 10 :
        return onChangeViewModelCallControlsHasLocalAnyVideoIndicatorVisible((ObservableBoolean) object, fieldId);
      case 11 :
        return onChangeIncludedTopPanel((CallBinding) object, fieldId);
      case 12 :
        return onChangeViewModelCallControlsIsTopBarsVisible((ObservableBoolean) object, fieldId);
      case 13 :
        return onChangeIncludedControls((OngoingCallBinding2) object, fieldId);
      case 14 :
        return onChangeViewModelCallControlsIsIncomingCallRippleVisible((ObservableBoolean) object, fieldId);
      case 15 :
        return onChangeViewModelCallControlsBackgroundColor((ObservableField) object, fieldId);
    }
    return false;
  }

  /**
   * Like every helper below, it ORs in one bit equal to 1 shifted left by its slot, here slot 0;
   * any other fieldId leaves the flags alone and returns false.
   */
  private boolean onChangeIncludedParticipants(CallOngoingBinding2 IncludedParticipants, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsIncomingCallVisible(ObservableBoolean ViewModelCallControlsIsIncomingCallVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsLocalVideoVisible(ObservableBoolean ViewModelCallControlsIsLocalVideoVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsLocalAnyVideoOnHoldVisible(ObservableBoolean ViewModelCallControlsIsLocalAnyVideoOnHoldVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsAlleViaVisible(ObservableBoolean ViewModelCallControlsIsAlleViaVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsLocalPreviewVisible(ObservableBoolean ViewModelCallControlsIsLocalPreviewVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsSwitchCameraRippleVisible(ObservableBoolean ViewModelCallControlsIsSwitchCameraRippleVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsControlsBarVisible(ObservableBoolean ViewModelCallControlsIsControlsBarVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsVideoCallRequestVisible(ObservableBoolean ViewModelCallControlsIsVideoCallRequestVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsLeaveCallVisible(ObservableBoolean ViewModelCallControlsIsLeaveCallVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsHasLocalAnyVideoIndicatorVisible(ObservableBoolean ViewModelCallControlsHasLocalAnyVideoIndicatorVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x800, like 0x1 and 0x2000 for the other included bindings, lies outside the 0x3d7fe mask
   * in executeBindings, so it only keeps hasPendingBindings true and recomputes no view state.
   */
  private boolean onChangeIncludedTopPanel(CallBinding IncludedTopPanel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsTopBarsVisible(ObservableBoolean ViewModelCallControlsIsTopBarsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludedControls(OngoingCallBinding2 IncludedControls, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsIsIncomingCallRippleVisible(ObservableBoolean ViewModelCallControlsIsIncomingCallRippleVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCallControlsBackgroundColor(ObservableField ViewModelCallControlsBackgroundColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits in one locked step means a change that arrives while views are
    // updated sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass works against one view model even if setViewModel runs
    // meanwhile.
    CallViewModel ViewModel = this.viewModel;
    Integer viewModelCallControlsBackgroundColorGet = null;
    int incomingCallRippleVisibility = 0;
    int incomingCallVisibility = 0;
    int onHoldHiddenVisibility = 0;
    int onHoldVisibility = 0;
    int alleViaVisibility = 0;
    int switchCameraRippleVisibility = 0;
    int participantDetailsVisibility = 0;
    int callingOrIncomingVisibility = 0;
    int leaveCallVisibility = 0;
    int controlsBarVisibility = 0;
    int videoCallRequestVisibility = 0;
    int localVideoIndicatorVisibility = 0;
    int topBarsVisibility = 0;
    int localPreviewVisibility = 0;

    // 0x3d7fe covers the view model bit, the invalidate bit and slots 1 to 10, 12, 14 and 15,
    // leaving out slots 0, 11 and 13. For example, after controlsVisible changes the flags are
    // 0x1000, which passes here and then only the 0x31000 block.
    if ((dirtyFlags & 0x3d7feL) != 0) {
        CallControlsState ViewModelCallControls = null;
        // With no view model every observable below stays null, so each block unregisters its slot
        // and falls back to false or a null color.
        if (ViewModel != null) {
          ViewModelCallControls = ViewModel.callControls;
        }

        // Each block's mask is 0x30000 plus the bit of its own slot, so it runs on a new view
        // model, on invalidation or when that one field changed; slot 1 gives 0x30002.
        if ((dirtyFlags & 0x30002L) != 0) {
            ObservableBoolean isIncomingCallVisible = null;
            boolean isIncomingCallVisibleGet = false;
            if (ViewModelCallControls != null) {
              isIncomingCallVisible = ViewModelCallControls.incomingCallVisible;
            }
            // Points registration slot 1 at the current field, dropping the listener on any
            // previous object, or only unregistering when given null; without it later set calls
            // on the field would not reach onFieldChange.
            updateRegistration(1, isIncomingCallVisible);
            if (isIncomingCallVisible != null) {
              isIncomingCallVisibleGet = isIncomingCallVisible.get();
            }
            if((dirtyFlags & 0x30002L) != 0) {
                if(isIncomingCallVisibleGet) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            incomingCallVisibility = isIncomingCallVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            ObservableBoolean isCallingOrIncoming = null;
            boolean isCallingOrIncomingGet = false;
            if (ViewModelCallControls != null) {
              isCallingOrIncoming = ViewModelCallControls.callingOrIncoming;
            }
            updateRegistration(2, isCallingOrIncoming);
            if (isCallingOrIncoming != null) {
              isCallingOrIncomingGet = isCallingOrIncoming.get();
            }
            if((dirtyFlags & 0x30004L) != 0) {
                if(isCallingOrIncomingGet) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            callingOrIncomingVisibility = isCallingOrIncomingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            ObservableBoolean isLocalAnyVideoOnHoldVisible = null;
            boolean isLocalAnyVideoOnHoldVisibleGet = false;
            if (ViewModelCallControls != null) {
              isLocalAnyVideoOnHoldVisible = ViewModelCallControls.localOnHold;
            }
            updateRegistration(3, isLocalAnyVideoOnHoldVisible);
            if (isLocalAnyVideoOnHoldVisible != null) {
              isLocalAnyVideoOnHoldVisibleGet = isLocalAnyVideoOnHoldVisible.get();
            }
            if((dirtyFlags & 0x30008L) != 0) {
                if(isLocalAnyVideoOnHoldVisibleGet) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000L;
                }
            }
            // One flag, opposite results: true makes rootLayout3 GONE and remoteVideoContainer
            // VISIBLE, false the reverse.
            onHoldHiddenVisibility = isLocalAnyVideoOnHoldVisibleGet ? View.GONE : View.VISIBLE;
            onHoldVisibility = isLocalAnyVideoOnHoldVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            ObservableBoolean isAlleViaVisible = null;
            boolean isAlleViaVisibleGet = false;
            if (ViewModelCallControls != null) {
              isAlleViaVisible = ViewModelCallControls.participantsVisible;
            }
            updateRegistration(4, isAlleViaVisible);
            if (isAlleViaVisible != null) {
              isAlleViaVisibleGet = isAlleViaVisible.get();
            }
            if((dirtyFlags & 0x30010L) != 0) {
                if(isAlleViaVisibleGet) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            alleViaVisibility = isAlleViaVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            ObservableBoolean isLocalPreviewVisible = null;
            boolean isLocalPreviewVisibleGet = false;
            if (ViewModelCallControls != null) {
              isLocalPreviewVisible = ViewModelCallControls.selfVideoControlVisible;
            }
            updateRegistration(5, isLocalPreviewVisible);
            if (isLocalPreviewVisible != null) {
              isLocalPreviewVisibleGet = isLocalPreviewVisible.get();
            }
            if((dirtyFlags & 0x30020L) != 0) {
                if(isLocalPreviewVisibleGet) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            localPreviewVisibility = isLocalPreviewVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            ObservableBoolean isSwitchCameraRippleVisible = null;
            boolean isSwitchCameraRippleVisibleGet = false;
            if (ViewModelCallControls != null) {
              isSwitchCameraRippleVisible = ViewModelCallControls.callingVisible;
            }
            updateRegistration(6, isSwitchCameraRippleVisible);
            if (isSwitchCameraRippleVisible != null) {
              isSwitchCameraRippleVisibleGet = isSwitchCameraRippleVisible.get();
            }
            if((dirtyFlags & 0x30040L) != 0) {
                if(isSwitchCameraRippleVisibleGet) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            switchCameraRippleVisibility = isSwitchCameraRippleVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            ObservableBoolean isControlsBarVisible = null;
            boolean isControlsBarVisibleGet = false;
            if (ViewModelCallControls != null) {
              isControlsBarVisible = ViewModelCallControls.controlsActive;
            }
            updateRegistration(7, isControlsBarVisible);
            if (isControlsBarVisible != null) {
              isControlsBarVisibleGet = isControlsBarVisible.get();
            }
            if((dirtyFlags & 0x30080L) != 0) {
                if(isControlsBarVisibleGet) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            controlsBarVisibility = isControlsBarVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ObservableBoolean isVideoCallRequestVisible = null;
            boolean isVideoCallRequestVisibleGet = false;
            if (ViewModelCallControls != null) {
              isVideoCallRequestVisible = ViewModelCallControls.screenShareVisible;
            }
            updateRegistration(8, isVideoCallRequestVisible);
            if (isVideoCallRequestVisible != null) {
              isVideoCallRequestVisibleGet = isVideoCallRequestVisible.get();
            }
            if((dirtyFlags & 0x30100L) != 0) {
                if(isVideoCallRequestVisibleGet) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000000000L;
                }
            }
            // True shows callRootOverlay and hides participantDetails; false shows
            // participantDetails and hides the overlay.
            videoCallRequestVisibility = isVideoCallRequestVisibleGet ? View.VISIBLE : View.GONE;
            participantDetailsVisibility = isVideoCallRequestVisibleGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            ObservableBoolean isLeaveCallVisible = null;
            boolean isLeaveCallVisibleGet = false;
            if (ViewModelCallControls != null) {
              isLeaveCallVisible = ViewModelCallControls.leaveVisible;
            }
            updateRegistration(9, isLeaveCallVisible);
            if (isLeaveCallVisible != null) {
              isLeaveCallVisibleGet = isLeaveCallVisible.get();
            }
            if((dirtyFlags & 0x30200L) != 0) {
                if(isLeaveCallVisibleGet) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            leaveCallVisibility = isLeaveCallVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ObservableBoolean hasLocalAnyVideoIndicatorVisible = null;
            boolean hasLocalAnyVideoIndicatorVisibleGet = false;
            if (ViewModelCallControls != null) {
              hasLocalAnyVideoIndicatorVisible = ViewModelCallControls.videoIndicatorVisible;
            }
            updateRegistration(10, hasLocalAnyVideoIndicatorVisible);
            if (hasLocalAnyVideoIndicatorVisible != null) {
              hasLocalAnyVideoIndicatorVisibleGet = hasLocalAnyVideoIndicatorVisible.get();
            }
            if((dirtyFlags & 0x30400L) != 0) {
                if(hasLocalAnyVideoIndicatorVisibleGet) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            localVideoIndicatorVisibility = hasLocalAnyVideoIndicatorVisibleGet ? View.VISIBLE : View.GONE;
        }
        // The mask skips to 0x31000 because slot 11 is an included binding; this block serves slot
        // 12.
        if ((dirtyFlags & 0x31000L) != 0) {
            ObservableBoolean isTopBarsVisible = null;
            boolean isTopBarsVisibleGet = false;
            if (ViewModelCallControls != null) {
              isTopBarsVisible = ViewModelCallControls.controlsVisible;
            }
            updateRegistration(12, isTopBarsVisible);
            if (isTopBarsVisible != null) {
              isTopBarsVisibleGet = isTopBarsVisible.get();
            }
            if((dirtyFlags & 0x31000L) != 0) {
                if(isTopBarsVisibleGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            topBarsVisibility = isTopBarsVisibleGet ? View.VISIBLE : View.GONE;
        }
        // Slot 13 is likewise skipped, so the last two masks are 0x34000 for slot 14 and 0x38000
        // for slot 15.
        if ((dirtyFlags & 0x34000L) != 0) {
            ObservableBoolean isIncomingCallRippleVisible = null;
            boolean isIncomingCallRippleVisibleGet = false;
            if (ViewModelCallControls != null) {
              isIncomingCallRippleVisible = ViewModelCallControls.incomingVisible;
            }
            updateRegistration(14, isIncomingCallRippleVisible);
            if (isIncomingCallRippleVisible != null) {
              isIncomingCallRippleVisibleGet = isIncomingCallRippleVisible.get();
            }
            if((dirtyFlags & 0x34000L) != 0) {
                if(isIncomingCallRippleVisibleGet) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            incomingCallRippleVisibility = isIncomingCallRippleVisibleGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            ObservableField<Integer> backgroundColor = null;
            if (ViewModelCallControls != null) {
              backgroundColor = ViewModelCallControls.backgroundColor;
            }
            updateRegistration(15, backgroundColor);
            if (backgroundColor != null) {
              // The color stays a boxed Integer and may be null, either with no field or with a
              // field holding null.
              viewModelCallControlsBackgroundColorGet = backgroundColor.get();
            }
        }
    }
    // 0x20000 is only set by invalidateAll, so the click listeners are bound once
    if ((dirtyFlags & 0x20000L) != 0) {
        // Handler 1 goes on divider, 2 on endCallButton and 3 on switchCameraButton, matching the
        // branches of onItemClick.
        this.divider.setOnClickListener(this.firstClickListener);
        this.endCallButton.setOnClickListener(this.secondClickListener);
        this.switchCameraButton.setOnClickListener(this.thirdClickListener);
    }
    if ((dirtyFlags & 0x30040L) != 0) {
        this.switchCameraRipple.setVisibility(switchCameraRippleVisibility);
    }
    if ((dirtyFlags & 0x30002L) != 0) {
        this.endCallButton.setVisibility(incomingCallVisibility);
    }
    if ((dirtyFlags & 0x30008L) != 0) {
        this.rootLayout3.setVisibility(onHoldHiddenVisibility);
        this.remoteVideoContainer.setVisibility(onHoldVisibility);
    }
    if ((dirtyFlags & 0x38000L) != 0) {
        // safeUnbox turns a null color into 0, so a missing model or color gives a ColorDrawable
        // with color value 0 instead of a NullPointerException; a new drawable is created on each
        // pass that reaches here.
        int backgroundColorValue = ViewDataBinding.safeUnbox(viewModelCallControlsBackgroundColorGet);
        this.backgroundView.setBackground(new ColorDrawable(backgroundColorValue));
    }
    if ((dirtyFlags & 0x30010L) != 0) {
        this.alleVia.setVisibility(alleViaVisibility);
    }
    if ((dirtyFlags & 0x30080L) != 0) {
        this.controlsBar.setVisibility(controlsBarVisibility);
    }
    if ((dirtyFlags & 0x31000L) != 0) {
        this.topBar.setVisibility(topBarsVisibility);
        this.includedStatus.getRoot().setVisibility(topBarsVisibility);
    }
    if ((dirtyFlags & 0x30000L) != 0) {
        // Only a new view model or a full invalidation passes the model to the includes; a change
        // to a single controls field does not.
        this.includedControls.setViewModel(ViewModel);
        this.includedOverlay.setViewModel(ViewModel);
        this.includedStatus.setViewModel(ViewModel);
    }
    if ((dirtyFlags & 0x30100L) != 0) {
        this.participantDetails.setVisibility(participantDetailsVisibility);
        this.callRootOverlay.setVisibility(videoCallRequestVisibility);
    }
    if ((dirtyFlags & 0x30200L) != 0) {
        this.localVideoContainer.setVisibility(leaveCallVisibility);
    }
    if ((dirtyFlags & 0x30020L) != 0) {
        this.previewContainer.setVisibility(localPreviewVisibility);
    }
    if ((dirtyFlags & 0x34000L) != 0) {
        this.rippleButton.setVisibility(incomingCallRippleVisibility);
    }
    if ((dirtyFlags & 0x30004L) != 0) {
        this.switchCameraButton.setVisibility(callingOrIncomingVisibility);
    }
    if ((dirtyFlags & 0x30400L) != 0) {
        this.cameraFrame.setVisibility(localVideoIndicatorVisibility);
    }
    // The includes run last, after this binding's own views, so each applies in this same pass the
    // view model it was just given.
    ViewDataBinding.executeBindingsOn(this.includedOverlay);
    ViewDataBinding.executeBindingsOn(this.includedStatus);
    ViewDataBinding.executeBindingsOn(this.includedControls);
  }
}
