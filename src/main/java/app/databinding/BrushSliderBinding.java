/*
 * Binds a brush-size section made of a ConstraintLayout root, an included color selector layout
 * and a Slider. It shows or hides the root from the edit view model's isSaving flag. Setting the
 * state, or a change in isSaving, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits, re-reads state.isSaving and sets the
 * root's visibility. Last, it lets the included selector binding run its own pending bindings.
 * After construction, every read and write of mDirtyFlags happens under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.imageedit.EditViewModel;
import jp.co.prirevia.join.R;

@SuppressWarnings("all")
public final class BrushSliderBinding extends SliderBinding  {

    /**
     * The three slots match the entries mapBindings fills: the root at 0, the included
     * color_selector_layout binding at 1 and the brush_size Slider at 2. The include is attached
     * under slot 0, the root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes.setIncludes(0, new String[] {"color_selector_layout"}, new int[] {1}, new int[] {R.layout.color_selector_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brush_size, 2);
    }

    public BrushSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the views and the include
        // binding in those slots. The private constructor then casts each one to its declared
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private  BrushSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Slider) bindings[2]
            , (ColorSelectorBinding) bindings[1]
            );
        // Registers the included selector as a child binding, so it is rebound together with this
        // one.
        setContainedBinding(this.sliderLabel);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the layout tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass applies the visibility even if no state is
        // ever set. With a null state that visibility is INVISIBLE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value and leaves only
                // the full-rebind bit 0x8. That bit is inside the 0xe mask that executeBindings
                // checks.
                mDirtyFlags = 0x8L;
        }
        sliderLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included selector also counts as pending, even when this binding has no bits of
        // its own set.
        if (sliderLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false, so the caller learns
        // this layout has no such variable.
        if (20 == variableId) {
            setState((EditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setState(@Nullable EditViewModel State) {
        this.state = State;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read state.isSaving and re-register the
            // listener on it. This matters because the new state may hold a different
            // ObservableBoolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot number. Slot 1 is registered on state.isSaving in
        // executeBindings. Returning true tells the base class the change dirtied this binding, so
        // a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeSliderLabel((ColorSelectorBinding) object, fieldId);
            case 1 :
                return onChangeStateIsSaving((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty (bit 0x1); any other property id is ignored and
     * returns false.
     */
    private boolean onChangeSliderLabel(ColorSelectorBinding SliderLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. It sets 0x2, which is part of the 0xe mask, so the root's visibility
     * is recomputed.
     */
    private boolean onChangeStateIsSaving(ObservableBoolean StateIsSaving, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean stateIsSaving = null;
        EditViewModel state = this.state;
        boolean stateIsSavingGet = false;
        int stateIsSavingViewVISIBLEViewINVISIBLE = 0;

        // 0xe is 0x8 full rebind, 0x4 new state and 0x2 isSaving changed. A change that only sets
        // the selector bit 0x1 skips this block and reaches only executeBindingsOn.
        if ((dirtyFlags & 0xeL) != 0) {

                if (state != null) {
                    // read state.isSaving
                    stateIsSaving = state.isSaving;
                }
                // Moves listener slot 1 to the current isSaving field, so later set() calls on it
                // reach onChangeStateIsSaving. When the field is null, the slot is left without a
                // registration.
                updateRegistration(1, stateIsSaving);

                if (stateIsSaving != null) {
                    // read state.isSaving.get()
                    stateIsSavingGet = stateIsSaving.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(stateIsSavingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read state.isSaving.get() ? View.VISIBLE : View.INVISIBLE
                stateIsSavingViewVISIBLEViewINVISIBLE = ((stateIsSavingGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null state or a null isSaving leaves the flag false, so the root becomes
            // INVISIBLE. Unlike GONE, INVISIBLE keeps its layout space. True gives VISIBLE.
            this.mboundView0.setVisibility(stateIsSavingViewVISIBLEViewINVISIBLE);
        }
        // Runs the included selector's pending bindings on every pass, whichever bits were set
        // here.
        executeBindingsOn(sliderLabel);
    }
    // Bits: 0x1 sliderLabel, 0x2 state.isSaving, 0x4 state, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
