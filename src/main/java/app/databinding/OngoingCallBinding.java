/*
 * Binds an ongoing-call layout with no data expressions. mapBindings finds the root by tag and
 * five views through the ids in sViewsWithIds. The superclass receives the avatar view, count
 * text, root layout and participant list. Because no view reads a value, executeBindings only
 * clears the dirty flags, and onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.call.ongoing.CallParticipantListView;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

import static androidx.databinding.library.R.id.dataBinding;

public final class OngoingCallBinding extends CallOngoingBinding2 {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is taken by the
     * root layout, so the listed ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.anchor, 1);
        sViewsWithIds.put(R.id.participant_icon, 2);
        sViewsWithIds.put(R.id.participant_count, 3);
        sViewsWithIds.put(R.id.participant_avatars, 4);
        sViewsWithIds.put(R.id.participant_list, 5);
    }

    public long mDirtyFlags = -1L;

    public OngoingCallBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OngoingCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4], (TextView) bindings[3], (ConstraintLayout) bindings[0]
                , (CallParticipantListView) bindings[5]);
        final View anchor = (View) bindings[1];
        final ImageView participantIcon = (ImageView) bindings[2];
        this.root.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so later
        // lookups on that view return it.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // resets it to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Id 20 is reported as handled once the cast succeeds; any other id returns false.
        if (20 == variableId) {
            // the cast only checks the variable's type
            CallViewModel viewModel = (CallViewModel) variable;
            handled = true;
        }
        return handled;
    }

    @Override
    public final void setViewModel(CallViewModel viewModel) {}

}
