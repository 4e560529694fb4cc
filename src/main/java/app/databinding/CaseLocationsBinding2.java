/*
 * Binds a CaseLocationsViewModel to a layout holding a FrameLayout and a status TextView, showing
 * exactly one of the two. setViewModel stores the model and marks bit 0x2, a change in the
 * observed ObservableField marks 0x1, and invalidateAll marks 0x4. executeBindings snapshots and
 * clears these flags under the lock, then reads the model's messageResId field. It registers that
 * field as local field 0 so later set() calls reach onFieldChange. From whether the field's value
 * is null it picks which view is visible and which text resource the status shows.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingKt;
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsViewModel;
import static androidx.databinding.library.R.id.dataBinding;

public final class CaseLocationsBinding2 extends CaseLocationsBinding {

    /**
     * Bits: 0x1 means the observed field changed, 0x2 the view model was replaced, 0x4 a full
     * invalidation; the value stays -1 until the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView statusText;

    public CaseLocationsBinding2(DataBindingComponent bindingComponent, View root) {
        // No include or id tables: the three views are found through the tags the layout gives
        // them, with the root in slot 0, the frame layout in 1 and the status text in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CaseLocationsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        // The mapping tag is cleared once the view has been captured.
        this.frameLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted; for any other id it returns false, which tells the
        // caller the variable does not belong to this layout.
        if (20 == variableId) {
            setViewModel((CaseLocationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the field registered in executeBindings.
                return onChangeViewModelGoogleMapVisible((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGoogleMapVisible(ObservableField ViewModelGoogleMapVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CaseLocationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's property 20 before scheduling the rebind.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Integer> viewModelGoogleMapVisible = null;
        java.lang.Integer viewModelGoogleMapVisibleGet = null;
        // Copied to a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        CaseLocationsViewModel viewModel = this.viewModel;
        int frameLayoutVisibility = 0;
        int statusTextVisibility = 0;

        // Any of the three bits (mask 0x7) means the visibility and text must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.googleMapVisible
                    viewModelGoogleMapVisible = viewModel.messageResId;
                }
                // Called even with null, so a field from a previous view model is unregistered and
                // the current one is observed.
                updateRegistration(0, viewModelGoogleMapVisible);

                if (viewModelGoogleMapVisible != null) {
                    // read viewModel.googleMapVisible.get()
                    viewModelGoogleMapVisibleGet = viewModelGoogleMapVisible.get();
                }

                // Example: a resource id value gives a non-null Integer, so the frame is GONE and
                // the status VISIBLE; with no view model, or a null value, the frame is VISIBLE
                // and the status GONE.
                boolean viewModelGoogleMapVisibleGetNotNull = viewModelGoogleMapVisibleGet != null;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGoogleMapVisibleGetNotNull) {
                        dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // the map is hidden while a status text is shown
            frameLayoutVisibility = viewModelGoogleMapVisibleGetNotNull ? android.view.View.GONE : android.view.View.VISIBLE;
            statusTextVisibility = viewModelGoogleMapVisibleGetNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.frameLayout.setVisibility(frameLayoutVisibility);
            // Passes the possibly null Integer to setTextRes; when it is null the status view is
            // hidden by the next line.
            TextViewBindingKt.setTextRes(this.statusText, viewModelGoogleMapVisibleGet);
            this.statusText.setVisibility(statusTextVisibility);
        }
    }
}
