/*
 * Binds an edit panel that holds a color-selector include and a text-size slider, showing the
 * panel only while the view model's isEditable flag is true. setViewModel and changes to
 * isEditable set dirty bits. executeBindings takes and clears those bits, re-registers on
 * isEditable, and sets the root layout to VISIBLE or INVISIBLE. The included color-selector
 * binding is invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import jp.co.prirevia.join.R;

import app.imageedit.EditViewModel;

import static androidx.databinding.library.R.id.dataBinding;

public final class TextSizeBinding extends TextSizeSliderBinding {

    /**
     * Three slots: the root layout at 0, the color-selector include at 1 (hosted by view 0), and
     * the slider at 2, found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
                0
                , new String[] {"color_selector_layout"}
                , new int[] {1}
                , new int[] {R.layout.color_selector_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_size, 2);
    }

    /**
     * Bit 0x1 marks an isEditable change, 0x2 the color selector, 0x4 a new view model and 0x8 a
     * full invalidate. The initial -1 is replaced by 0x8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    // views
    public final ConstraintLayout rootLayout;

    public TextSizeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ColorSelectorBinding) bindings[1]
                , (Slider) bindings[2]);
        // Registers the included selector's binding as a child, so executeBindingsOn and
        // invalidateAll can reach it.
        ViewDataBinding binding = this.colorSelector;
        if (binding != null) {
            setContainedBinding(binding);
        }
        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a bit set during the pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsEditable = null;
        EditViewModel viewModel = mViewModel;
        int viewModelIsEditableViewVISIBLEViewINVISIBLE = 0;

        // 13 is 0x8 | 0x4 | 0x1: a full invalidate, a new view model or an isEditable change. A
        // color-selector change (0x2) alone skips this work.
        if ((dirtyFlags & 13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEditable
                    viewModelIsEditable = viewModel.isEditable;
                }
                // Registering under local id 0 moves observation to the current model's flag; with
                // no view model, null is registered and the old observer is dropped.
                updateRegistration(0, viewModelIsEditable);

                boolean viewModelIsEditableGet = false;
                if (viewModelIsEditable != null) {
                    // read viewModel.isEditable.get()
                    viewModelIsEditableGet = viewModelIsEditable.get();
                }
            if((dirtyFlags & 13L) != 0) {
                if(viewModelIsEditableGet) {
                        dirtyFlags |= 32L;
                } else {
                        dirtyFlags |= 16L;
                }
            }


                // read viewModel.isEditable.get() ? View.VISIBLE : View.INVISIBLE
                viewModelIsEditableViewVISIBLEViewINVISIBLE = ((viewModelIsEditableGet) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // For example, setting isEditable to false sets bit 0x1, which matches mask 13, so the
        // panel turns INVISIBLE. INVISIBLE keeps its space in the layout, and with no view model
        // the flag reads false, so the panel stays hidden.
        if ((dirtyFlags & 13L) != 0) {
            this.rootLayout.setVisibility(viewModelIsEditableViewVISIBLEViewINVISIBLE);
        }
        // The color selector's own pending updates run on every pass, even when mask 13 does not
        // match.
        executeBindingsOn(this.colorSelector);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the included color selector, not only in this binding.
        if (colorSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because the only mask, 13, includes it.
            mDirtyFlags = 8L;
        }
        // The included selector is invalidated too, so a full refresh reaches it.
        colorSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the isEditable registration; id 1 routes to the color-selector binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeColorSelector((ColorSelectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
        // Only field id 0, the boolean's own value change, sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorSelector(ColorSelectorBinding ColorSelector, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of mask 13, so the next pass reads isEditable from the new model and
            // re-registers on it.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under property id 20, then schedules the pass.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only variable id 20 is accepted. The cast throws ClassCastException for a value that is
        // not an EditViewModel, and any other id returns false.
        if (20 == variableId) {
            setViewModel((EditViewModel) variable);
            handled = true;
        }
        return handled;
    }

}
