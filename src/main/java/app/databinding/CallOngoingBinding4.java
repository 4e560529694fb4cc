/*
 * Binds an ongoing-call layout to a CallViewModel in both directions. Five observable fields of
 * the model's callControls set the selected states and text of the views, and eight click handlers
 * send taps back to view-model or callControls actions. setViewModel, setVariable and
 * onFieldChange each set a bit in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose masks they hit. Each
 * ItemClickHandler carries a numeric id and calls onItemClick, which dispatches on that id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import static androidx.databinding.library.R.id.dataBinding;
import app.call.ongoing.CallControlsState;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;
import app.ui.listeners.ItemClickHandler;

public final class CallOngoingBinding4 extends OngoingCallBinding2 implements ItemClickHandler.ItemClickCallback {
  /**
   * Maps four view ids to slots 9–12 of the 13-entry array that mapBindings fills, while the
   * constructor reads only slots 0–8.
   */
  public static final SparseIntArray idIndexMap = new SparseIntArray();
  /**
   * Created once in the constructor and never replaced, so executeBindings attaches them only on a
   * full rebind; each carries the id that onItemClick switches on.
   */
  public final ItemClickHandler speakerClickListener;
  public final ItemClickHandler cameraClickListener;
  public final ItemClickHandler muteClickListener;
  public final ItemClickHandler hangUpClickListener;
  public final ItemClickHandler videoClickListener;
  public final ItemClickHandler cameraSwitchListener;
  public final ItemClickHandler holdClickListener;
  public final ItemClickHandler ringClickListener;

  // bits 0-4: observed call control fields, bit 5: viewModel, bit 6: full rebind
  public long dirtyFlags = -1L;

  static {
    idIndexMap.put(R.id.end_call_vg, 9);
    idIndexMap.put(R.id.speaker_vg, 10);
    idIndexMap.put(R.id.camera_vg, 11);
    idIndexMap.put(R.id.mute_vg, 12);
  }

  public CallOngoingBinding4(DataBindingComponent bindingComponent, View view) {
    // Asks mapBindings for 13 view slots, then hands the array to the private constructor, which
    // casts slots 1–8 into the superclass view fields.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, idIndexMap));
  }

  private CallOngoingBinding4(DataBindingComponent bindingComponent, View view, Object[] views) {
    super(bindingComponent, view, (ImageView) views[5], (TextView) views[6], (ImageButton) views[1], (TextView) views[2], (ImageView) views[7], (TextView) views[8], (ImageView) views[3], (TextView) views[4]);
    // Each view that mapBindings matched has its tag reset to null, including the root
    // ConstraintLayout in slot 0.
    avatarImage.setTag(null);
    nameText.setTag(null);
    endCallButton.setTag(null);
    statusText.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    muteIcon.setTag(null);
    durationText.setTag(null);
    speakerIcon.setTag(null);
    hintText.setTag(null);

    // Stores this binding on the root view under the data binding tag id, where
    // DataBindingUtil.getBinding looks it up.
    view.setTag(dataBinding, this);

    // Handler ids pair with onItemClick cases: 1 ends the call, 2–4 select the audio route, 5–6
    // toggle video, 7–8 press mute on callControls.
    speakerClickListener = new ItemClickHandler(this, 5);
    cameraClickListener = new ItemClickHandler(this, 3);
    muteClickListener = new ItemClickHandler(this, 2);
    hangUpClickListener = new ItemClickHandler(this, 8);
    videoClickListener = new ItemClickHandler(this, 6);
    cameraSwitchListener = new ItemClickHandler(this, 4);
    holdClickListener = new ItemClickHandler(this, 1);
    ringClickListener = new ItemClickHandler(this, 7);
    // Replaces the initial all-ones dirtyFlags with the full-rebind bit and requests the first
    // pass, which attaches listeners and reads all five fields.
    invalidateAll();
  }

  /**
   * Runs on a tap; a null viewModel, or a null callControls in cases 7 and 8, makes the tap do
   * nothing, and unknown ids match no case.
   */
  @Override
  public final void onItemClick(int id, View view) {
    switch (id) {
      case 1: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.terminateCall();
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.selectAudioRoute();
        }
        break;
      }
      case 3: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.selectAudioRoute();
        }
        break;
      }
      case 4: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.selectAudioRoute();
        }
        break;
      }
      case 5: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.toggleVideo();
        }
        break;
      }
      case 6: {
        // viewModel != null
        boolean llViewModel = mViewModel != null;
        if (llViewModel) {
          mViewModel.toggleVideo();
        }
        break;
      }
      case 7: {
        // viewModel.callControls != null
        boolean llVmCallControls = false;
        CallViewModel vm = mViewModel;
        // viewModel != null
        boolean llViewModel = vm != null;
        // Reads callControls only when the view model exists, so both null cases reduce to one
        // check before onMuteButton.
        CallControlsState callControlsNull = llViewModel ? vm.callControls : null;
        llVmCallControls = callControlsNull != null;
        if (llVmCallControls) {
          callControlsNull.onMuteButton();
        }
        break;
      }
      case 8: {
        // viewModel.callControls != null
        boolean llVmCallControls = false;
        CallViewModel vm = mViewModel;
        // viewModel != null
        boolean llViewModel = vm != null;
        CallControlsState callControlsNull = llViewModel ? vm.callControls : null;
        llVmCallControls = callControlsNull != null;
        if (llVmCallControls) {
          callControlsNull.onMuteButton();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Takes and clears the pending bits under the lock; a change that lands during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults used when the model, its callControls or an observable is null: false for selected
    // states and 0 for text values.
    boolean muteIconSelectedGet = false;
    int nameTextInt = 0;
    boolean speakerIconSelectedGet = false;
    boolean avatarImageSelectedGet = false;
    int durationTextInt = 0;
    CallViewModel model = mViewModel;
    // 0x7f covers bits 0–6; every field mask below also includes the viewModel bit 0x20 and the
    // full-rebind bit 0x40, so a new model or invalidateAll recomputes all five.
    boolean bindingsDirty = (dirtyFlags & 0x7fL) != 0;
    if (bindingsDirty) {
      CallControlsState callControls = model != null ? model.callControls : null;

      // Example: muted changes, so onFieldChange sets 0x1 and dirtyFlags is 0x1; only this block
      // and the muteIcon update below run, and listeners are left as they are.
      if ((dirtyFlags & 0x61L) != 0) {
        ObservableBoolean ml = callControls != null ? callControls.muted : null;
        // Registers slot 0 against the current muted observable, or clears it when that is null,
        // so later set calls reach onFieldChange as localFieldId 0.
        updateRegistration(0, ml);

        if (ml != null) {
          muteIconSelectedGet = ml.get();
        }
      }

      if ((dirtyFlags & 0x62L) != 0) {
        // Slot 1 tracks cameraButtonText, whose value becomes nameText's text below.
        ObservableInt camText = callControls != null ? callControls.cameraButtonText : null;
        updateRegistration(1, camText);

        if (camText != null) {
          nameTextInt = camText.get();
        }
      }

      if ((dirtyFlags & 0x64L) != 0) {
        ObservableBoolean ml = callControls != null ? callControls.muteIndicatorVisible : null;
        updateRegistration(2, ml);

        if (ml != null) {
          speakerIconSelectedGet = ml.get();
        }
      }

      if ((dirtyFlags & 0x68L) != 0) {
        ObservableBoolean sv = callControls != null ? callControls.selfVideoOn : null;
        updateRegistration(3, sv);

        if (sv != null) {
          avatarImageSelectedGet = sv.get();
        }
      }

      if ((dirtyFlags & 0x70L) != 0) {
        ObservableInt i = callControls != null ? callControls.muteButtonText : null;
        updateRegistration(4, i);

        if (i != null) {
          durationTextInt = i.get();
        }
      }
    }
    // On a full rebind only: endCallButton ends the call; statusText, speakerIcon and hintText
    // select the audio route; avatarImage and nameText toggle video; muteIcon and durationText
    // press mute.
    if ((dirtyFlags & 0x40L) != 0) {
      this.avatarImage.setOnClickListener(this.speakerClickListener);
      this.nameText.setOnClickListener(this.videoClickListener);
      this.endCallButton.setOnClickListener(this.holdClickListener);
      this.statusText.setOnClickListener(this.muteClickListener);
      this.muteIcon.setOnClickListener(this.ringClickListener);
      this.durationText.setOnClickListener(this.hangUpClickListener);
      this.speakerIcon.setOnClickListener(this.cameraClickListener);
      this.hintText.setOnClickListener(this.cameraSwitchListener);
    }

    // View writes follow all reads, each guarded by the same mask used to read its value, so views
    // of unchanged fields are not rewritten.
    if ((dirtyFlags & 0x68L) != 0) {
      this.avatarImage.setSelected(avatarImageSelectedGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.nameText.setText(nameTextInt);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.muteIcon.setSelected(muteIconSelectedGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.durationText.setText(durationTextInt);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.speakerIcon.setSelected(speakerIconSelectedGet);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, including right after construction, since dirtyFlags starts at
      // -1.
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: bit 0x40 is in every mask, so it alone forces all reads and
      // listener setup.
      this.dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration (0 muted through 4 muteButtonText) and
    // maps to dirty bit 1 << slot; only fieldId 0, which ObservableBoolean and ObservableInt send
    // from set, counts, and true asks for a rebind.
    if (localFieldId == 0) {
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x1L;
        }
        return true;
      }
      return false;
    } else if (localFieldId == 1) {
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
        }
        return true;
      }
      return false;
    } else if (localFieldId == 2) {
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x4L;
        }
        return true;
      }
      return false;
    } else if (localFieldId == 3) {
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x8L;
        }
        return true;
      }
      return false;
    } else if (localFieldId == 4) {
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x10L;
        }
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public final void setViewModel(CallViewModel viewModel) {
    // Sets bit 0x20, which is in all five field masks, so every observable is registered again
    // against the new model's callControls on the next pass.
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
    }
    // Property id 20 matches the only id that setVariable accepts.
    this.notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false and sets nothing, so the caller sees the variable was
    // not handled.
    if (20 != variableId) {
      return false;
    }
    setViewModel((CallViewModel) variable);
    return true;
  }
}
