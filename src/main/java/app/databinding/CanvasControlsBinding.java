/*
 * Binds a control bar to an EditViewModel. Clicks on its two layouts come back through
 * onItemClick, and the model's isBusy and isEditable flags set the redo and undo icons' alpha and
 * their labels' visibility. Setters and observed-field changes OR bits into dirtyFlags2 under the
 * object lock and request a rebind. executeBindings then swaps the flags for zero and refreshes
 * only the views whose mask overlaps the bits it took. isBusy is registered twice, in slots 0 and
 * 1 (one per target view), and isEditable in slot 2, which fills the three slots the base class
 * reserves.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.imageedit.EditViewModel;
import app.ui.listeners.ItemClickHandler;
import static androidx.databinding.library.R.id.dataBinding;

public final class CanvasControlsBinding extends CanvasToolsBinding implements ItemClickHandler.ItemClickCallback {
    /**
     * Maps layout resource ids to slots 7 to 14 of the array that mapBindings fills. The
     * constructor reads slots 0 to 6 without any entry here.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(jp.co.prirevia.join.R.id.control_icon, 8);
        viewsWithIds.put(jp.co.prirevia.join.R.id.control, 7);
        viewsWithIds.put(jp.co.prirevia.join.R.id.control_label, 9);
        viewsWithIds.put(jp.co.prirevia.join.R.id.undo, 10);
        viewsWithIds.put(jp.co.prirevia.join.R.id.clear, 11);
        viewsWithIds.put(jp.co.prirevia.join.R.id.redo, 12);
        viewsWithIds.put(jp.co.prirevia.join.R.id.save, 13);
        viewsWithIds.put(jp.co.prirevia.join.R.id.cancel, 14);
    }
    public final ItemClickHandler resetClickListener;
    public final ItemClickHandler cancelClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10.
     */
    public long dirtyFlags2 = -1L;

    public CanvasControlsBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots hold indices 0 to 14, and 14 is the highest index used in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewsWithIds));
    }

    private CanvasControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match CanvasToolsBinding's constructor. For example, slot 14,
        // filled from the cancel id, becomes cancelLabel, and slot 1 becomes cancelLayout.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[14], (ImageButton) bindings[11], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageButton) bindings[12], (TextView) bindings[13], (ConstraintLayout) bindings[1], (ImageButton) bindings[10]);
        ConstraintLayout control = (ConstraintLayout) bindings[7];
        ImageView controlIcon = (ImageView) bindings[8];
        TextView controlLabel = (TextView) bindings[9];
        // Resets the plain tags on the bound views; the binding itself is stored on the root under
        // the separate dataBinding key.
        this.undoIcon.setTag(null);
        this.undoLabel.setTag(null);
        this.controlLayout.setTag(null);
        this.redoIcon.setTag(null);
        this.redoLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cancelLayout.setTag(null);
        root.setTag(dataBinding, this);
        // The ids 2 and 1 given here are the cases onItemClick switches on: a click on
        // controlLayout arrives as 2, and a click on cancelLayout as 1.
        this.resetClickListener = new ItemClickHandler(this, 2);
        this.cancelClickListener = new ItemClickHandler(this, 1);
        // Runs after both listeners exist, because the initial bind (bit 0x10) is what attaches
        // them to the layouts.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int viewModelPosition, View viewModel) {
        // The model is read once into a local; if it is null, both cases do nothing.
        EditViewModel setViewModel = mCanvasViewModel;
        switch (viewModelPosition) {
            // Case 2 locks editing, marks the model busy and saving, then posts TRUE on
            // finishEvent. Setting isEditable and isBusy also feeds back through onFieldChange,
            // which restyles the controls on the next rebind.
            case 2:
                if (setViewModel != null) {
                    setViewModel.isEditable.set(false);
                    setViewModel.isBusy.set(true);
                    setViewModel.isSaving.set(true);
                    setViewModel.finishEvent.post(Boolean.TRUE);
                }
                break;
            case 1:
                if (setViewModel != null) {
                    // Case 1 delegates entirely to the model's reset; any other id is ignored.
                    setViewModel.reset();
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives during the bind
        // sets fresh bits and schedules another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        EditViewModel setViewModel = mCanvasViewModel;
        float redoIconAlpha;
        int undoLabelVisibility;
        int redoLabelVisibility;
        float undoIconAlpha;
        // 0x1f is bits 0 to 4, so this block runs whenever anything is dirty. The placeholders in
        // the else branches are never applied, because each setter below is guarded by the same
        // mask as its computation.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x19 is bit 0 (isBusy in slot 0), bit 3 (model replaced) and bit 4 (initial bind).
            // For example, after invalidateAll sets 0x10, 0x10 & 0x19 is nonzero, so the redo
            // alpha is recomputed.
            long busyAlphaFlags = dirtyFlags & 0x19L;
            float fullAlpha = 1.0F;
            if (busyAlphaFlags != 0L) {
                ObservableBoolean busy = setViewModel != null ? setViewModel.isBusy : null;
                // Re-points slot 0 at the current model's isBusy, or drops it when the model is
                // null, so later changes to that field reach onFieldChange with localFieldId 0.
                updateRegistration(0, busy);
                // A null model or null field reads as false, meaning not busy.
                boolean isBusy = busy != null ? busy.get() : false;
                if (busyAlphaFlags != 0L) {
                    dirtyFlags |= isBusy ? 0x100L : 0x80L;
                }
                // The redo icon is fully opaque while busy and half transparent otherwise.
                redoIconAlpha = isBusy ? 1.0F : 0.5F;
            } else {
                redoIconAlpha = 0.0F;
            }
            // 0x1a covers bit 1 (the second registration of isBusy) plus the model and
            // initial-bind bits.
            long busyVisibilityFlags = dirtyFlags & 0x1aL;
            if (busyVisibilityFlags != 0L) {
                ObservableBoolean busy = setViewModel != null ? setViewModel.isBusy : null;
                updateRegistration(1, busy);
                boolean isBusy = busy != null ? busy.get() : false;
                if (busyVisibilityFlags != 0L) {
                    dirtyFlags |= isBusy ? 0x400L : 0x200L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                redoLabelVisibility = isBusy ? 0 : 8;
            } else {
                redoLabelVisibility = 0;
            }
            // 0x1c covers bit 2 (isEditable) plus bits 3 and 4. For example, toggling isEditable
            // alone sets only 0x4, so just the undo icon and label are updated.
            long editableFlags = dirtyFlags & 0x1cL;
            if (editableFlags != 0L) {
                ObservableBoolean editable = setViewModel != null ? setViewModel.isEditable : null;
                updateRegistration(2, editable);
                boolean isEditable = editable != null ? editable.get() : false;
                if (editableFlags != 0L) {
                    dirtyFlags |= isEditable ? (0x40L | 0x1000L) : (0x20L | 0x800L);
                }
                undoLabelVisibility = isEditable ? 0 : 8;
                // Opaque when editable, 0.5 otherwise.
                undoIconAlpha = !isEditable ? 0.5F : fullAlpha;
            } else {
                undoIconAlpha = 0.0F;
                undoLabelVisibility = 0;
            }
        } else {
            redoIconAlpha = 0.0F;
            redoLabelVisibility = 0;
            undoIconAlpha = 0.0F;
            undoLabelVisibility = 0;
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            // View.setAlpha exists only from API level 11.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                this.undoIcon.setAlpha(undoIconAlpha);
            }
            this.undoLabel.setVisibility(undoLabelVisibility);
        }
        // Only invalidateAll sets bit 0x10, so the listeners are attached on the initial bind and
        // not on every model change.
        if ((0x10L & dirtyFlags) != 0L) {
            this.controlLayout.setOnClickListener(resetClickListener);
            this.cancelLayout.setOnClickListener(cancelClickListener);
        }
        if ((0x19L & dirtyFlags) != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.redoIcon.setAlpha(redoIconAlpha);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            this.redoLabel.setVisibility(redoLabelVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags2 != 0L) return true;
        } return false; }

    // Bits 0-2 track the observed flags, bit 3 the view model and bit 4 the initial bind.
    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags2 = 0x10L; } requestRebind(); }

    /**
     * Only fieldId 0 is handled: it ORs the slot's flag into dirtyFlags2 and returns true. Any
     * other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModel(ObservableBoolean viewModel, int fieldId, long flag) {
        if (fieldId == 0) {
            synchronized (this) { this.dirtyFlags2 |= flag; }
            return true;
        }
        return false;
    }

    /**
     * Maps each observed slot to its dirty bit: slot 0 to 0x1, slot 1 to 0x2 and slot 2 to 0x4.
     * Unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: { return onChangeViewModel((ObservableBoolean) object, fieldId, 0x1L); }
            case 1: { return onChangeViewModel((ObservableBoolean) object, fieldId, 0x2L); }
            case 2: { return onChangeViewModel((ObservableBoolean) object, fieldId, 0x4L); }
        }
        return false;
    }

    /**
     * Sets bit 0x8, which lies in all three update masks, so replacing the model recomputes every
     * icon and label but does not reattach the click listeners.
     */
    @Override
    public final void setCanvasViewModel(EditViewModel canvasViewModel) { this.mCanvasViewModel = canvasViewModel; synchronized (this) { dirtyFlags2 |= 0x8L; } notifyPropertyChanged(20); requestRebind(); }

    /**
     * Only variable id 20 is accepted, and its value must be an EditViewModel or the cast throws;
     * other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setCanvasViewModel((EditViewModel) variable);
        } else { variableSet = false; }
        return variableSet;
    }
}
