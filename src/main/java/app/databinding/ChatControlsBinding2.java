/*
 * Binds a chat input footer to a ControlsViewModel and forwards that model to two included child
 * bindings. Observed values report through onFieldChange, which maps each local field id to a
 * dirty bit. setViewModel and invalidateAll also set bits, and executeBindings turns the pending
 * bits into view updates. isSending drives the audio recording view's visibility and
 * isStampLoading drives the footer's, each VISIBLE when true and GONE when false. The child
 * bindings are invalidated, given the lifecycle owner and executed together with this one, so the
 * whole footer rebinds as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView;
import jp.co.prirevia.join.activities.chat.controls.AutofitRecyclerView;
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel;

public final class ChatControlsBinding2 extends ChatControlsBinding {

    /**
     * Declares the two included layouts, at slots 3 and 4 of the bindings array, both inside the
     * root at slot 0; 10 is the array size.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views found by id alone, with their slots: divider 5, separator 6, stamp list 7, second
     * separator 8, stamp tabs 9.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"view_reply_controller", "view_message_input_controller"}, new int[]{3, 4}, new int[]{R.layout.view_reply_controller, R.layout.view_message_input_controller});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.message_control_divider, 5);
        VIEW_IDS.put(R.id.separator, 6);
        VIEW_IDS.put(R.id.stamp_list, 7);
        VIEW_IDS.put(R.id.separator2, 8);
        VIEW_IDS.put(R.id.stamp_tabs_list, 9);
    }

    /**
     * Bits: 0x1 reply child changed, 0x2 isSending changed, 0x4 content child changed, 0x8
     * isStampLoading changed, 0x10 model set, 0x20 full invalidation. Starts at -1 until the
     * constructor's invalidateAll sets it to 0x20.
     */
    public long dirtyFlags = -1;

    public ChatControlsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ChatControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot layout: 1 audio recording view, 3 and 4 child bindings, 0 root, 7
        // stamp list, 2 footer, 9 stamp tabs.
        super(bindingComponent, root, (AudioRecordingView) bindings[1], (ChatControlsBinding3) bindings[3], (ConstraintLayout) bindings[0], (ControlsBinding) bindings[4], (AutofitRecyclerView) bindings[7], (LinearLayout) bindings[2], (RecyclerView) bindings[9]);
        this.audioRecordingView.setTag(null);
        // Links the child binding to this one as its container; contentBinding is linked the same
        // way two lines below.
        setContainedBinding(this.recordingControls);
        this.rootLayout.setTag(null);
        setContainedBinding(this.contentBinding);
        this.footerLayout.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        // The children are invalidated as well, so a full rebind here also rebinds both included
        // layouts.
        recordingControls.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding.
        if (recordingControls.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        recordingControls.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 reply child, 1 isSending, 2 content child, 3 isStampLoading; any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeReplyController((ChatControlsBinding3) object, fieldId);
            case 1 :
                return onChangeViewModelIsSending((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeContentBinding((ControlsBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsStampLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReplyController(ChatControlsBinding3 ReplyController, int fieldId) {
        // Only fieldId 0 counts as a change here and in the three handlers below; any other
        // fieldId returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSending(ObservableBoolean viewModelIsSending, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentBinding(ControlsBinding ContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsStampLoading(ObservableBoolean viewModelIsStampLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((ControlsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ControlsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every mask executeBindings tests, so a new model refreshes both
            // visibilities and is passed on to both children.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under one lock keeps bits set during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        ControlsViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelIsSending = null;
        boolean viewModelIsSendingGet = false;
        ObservableBoolean viewModelIsStampLoading = null;
        int viewModelIsSendingViewVISIBLEViewGONE = 0;
        int viewModelIsStampLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelIsStampLoadingGet = false;

        // 0x3a covers 0x2, 0x8, 0x10 and 0x20, the bits that need values read from the model; the
        // child-change bits 0x1 and 0x4 skip this block.
        if ((dirtyFlags & 0x3aL) != 0) {



            // 0x32 means isSending changed, a model was set, or a full invalidation happened.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSending
                        viewModelIsSending = viewModel.isSending();
                    }
                    // Points local field 1 at the current isSending object in place of any earlier
                    // one; with no model it registers null and isSending reads as false.
                    updateRegistration(1, viewModelIsSending);


                if (viewModelIsSending != null) {
                    // read viewModel.isSending.get()
                    viewModelIsSendingGet = viewModelIsSending.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsSendingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isSending.get() ? View.VISIBLE : View.GONE
                    viewModelIsSendingViewVISIBLEViewGONE = (viewModelIsSendingGet) ? (View.VISIBLE) : (View.GONE);
            }
            // 0x38 is the same test for isStampLoading: its own bit 0x8, a model set, or a full
            // invalidation.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStampLoading
                        viewModelIsStampLoading = viewModel.isStampLoading();
                    }
                    // Points local field 3 at the current isStampLoading object; with no model it
                    // registers null and the flag reads as false.
                    updateRegistration(3, viewModelIsStampLoading);


                if (viewModelIsStampLoading != null) {
                    // read viewModel.isStampLoading.get()
                    viewModelIsStampLoadingGet = viewModelIsStampLoading.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsStampLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isStampLoading.get() ? View.VISIBLE : View.GONE
                    viewModelIsStampLoadingViewVISIBLEViewGONE = (viewModelIsStampLoadingGet) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Example: with isSending true the audio recording view becomes VISIBLE; with it false, or
        // with no model, it becomes GONE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.audioRecordingView.setVisibility(viewModelIsSendingViewVISIBLEViewGONE);
        }
        // 0x30 is set only by setViewModel or invalidateAll, so a change in either flag alone does
        // not pass the model to the children again.
        if ((dirtyFlags & 0x30L) != 0) {

            this.recordingControls.setViewModel(viewModel);
            this.contentBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Example: while stamps load, isStampLoading is true and the footer is VISIBLE;
            // otherwise it is GONE.
            this.footerLayout.setVisibility(viewModelIsStampLoadingViewVISIBLEViewGONE);
        }
        // The children run their own pending bindings on every pass, even when no bit of this
        // binding was set.
        executeBindingsOn(recordingControls);
        executeBindingsOn(contentBinding);
    }
}
