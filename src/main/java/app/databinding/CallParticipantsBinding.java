/*
 * Holds the views of a call-participants layout and keeps them bound. The constructor maps six
 * view slots through viewIdMap and passes four of them to the base binding. It then tags the root
 * with this binding and asks for a first bind. The dirty state is one long guarded by the instance
 * lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings resets it. No view
 * is written along that path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.call.ongoing.CallParticipantListView;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

public final class CallParticipantsBinding extends CallOngoingBinding2 {

    /**
     * Maps each layout view id to its index in the array mapBindings returns. Slot 0 is cast as
     * the root ConstraintLayout. The casts in the private constructor read slots 1 to 5 by these
     * exact numbers, so changing a number here shifts which view lands in which field.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.anchor, 1);
        viewIdMap.put(R.id.participant_icon, 2);
        viewIdMap.put(R.id.participant_count, 3);
        viewIdMap.put(R.id.participant_avatars, 4);
        viewIdMap.put(R.id.participant_list, 5);
    }

    public long mDirtyFlags = -1L;

    public CallParticipantsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 sizes the slot array: the root in slot 0 plus the five ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Views are mapped once and handed to the base binding
    private CallParticipantsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[0], (CallParticipantListView) bindings[5]);
        View anchor = (View) bindings[1];
        ImageView participantIcon = (ImageView) bindings[2];
        this.root.setTag(null);
        // Stores this binding on the root under the library's data binding tag id, where the
        // library looks it up again from the view.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. Any nonzero value keeps hasPendingBindings true until
            // executeBindings sets the flags back to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            CallViewModel viewModel = (CallViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(CallViewModel ViewModel) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
