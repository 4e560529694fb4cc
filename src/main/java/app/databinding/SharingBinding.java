/*
 * Binds a sharing screen whose RecyclerView, icon and empty-state text follow a
 * ContactPickerViewModel's isLoading flag and count. setSharingModel stores the model and marks it
 * dirty. executeBindings reads both observables and registers them, so later changes come back
 * through onFieldChange, and then sets the three visibilities and the empty text. Bit 1 stands for
 * isLoading, 2 for count, 4 for a new model and 8 for a full rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import static androidx.databinding.library.R.id.dataBinding;
import app.binding.TextViewBindingKt;
import jp.co.prirevia.join.presentation.sharing.ContactPickerViewModel;

public final class SharingBinding extends SharingListBinding {

    public long mDirtyFlags = -1L;

    public SharingBinding(DataBindingComponent bindingComponent, View root) {
        // No id map and no includes: four slots, with the root ConstraintLayout in slot 0 and the
        // three bound views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // Views are mapped once and handed to the base binding
    private SharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (RecyclerView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        this.list.setTag(null);
        this.icon.setTag(null);
        this.emptyText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit. It is part of both read masks, so a full rebind reads
            // everything.
            mDirtyFlags = 8L;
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
        // Id 20 is the only variable accepted; any other id returns false.
        if (20 == variableId) {
            setSharingModel((ContactPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSharingModel(ContactPickerViewModel SharingModel) {
        this.sharingModel = SharingModel;
        synchronized (this) {
            // 4 marks a new model. Both the isLoading mask 0xd and the count mask 0xe contain it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is isLoading and 1 is count, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeSharingModelIsLoading((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeSharingModelCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSharingModelIsLoading(ObservableBoolean SharingModelIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSharingModelCount(ObservableField<Integer> SharingModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        Integer sharingModelCountGet = null;
        ObservableField<Integer> sharingModelCount = null;
        int sharingModelIsLoadingRecyclerViewVISIBLERecyclerViewGONE = 0;
        boolean sharingModelIsLoading = false;
        ObservableBoolean sharingModelIsLoading1 = null;
        int sharingModelIsLoadingProcessBarVISIBLE8RecyclerViewVISIBLERecyclerViewGONE = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactPickerViewModel sharingModel = this.sharingModel;
        // 0xf is any of the four tracked bits. With none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 1 | 4 | 8: an isLoading change, a new model or a full rebind. A count-only
            // change (2) gives 2 & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                // read sharingModel.isLoading
                sharingModelIsLoading1 = (sharingModel != null) ? sharingModel.isLoading : null;

                // Registers isLoading under id 0, so setting it later calls
                // onChangeSharingModelIsLoading and sets bit 1.
                updateRegistration(0, sharingModelIsLoading1);

                // A missing model or flag counts as not loading.
                sharingModelIsLoading = (sharingModelIsLoading1 != null) ? sharingModelIsLoading1.get() : false;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (sharingModelIsLoading) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // if sharingModelIsLoading then View.VISIBLE else View.GONE
                sharingModelIsLoadingRecyclerViewVISIBLERecyclerViewGONE = ((sharingModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // if sharingModelIsLoading then View.GONE else View.VISIBLE
                sharingModelIsLoadingProcessBarVISIBLE8RecyclerViewVISIBLERecyclerViewGONE = ((sharingModelIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe = 2 | 4 | 8, the count counterpart of 0xd, so an isLoading-only change (1)
            // leaves the text alone.
            if ((dirtyFlags & 0xeL) != 0) {
                // read sharingModel.count
                sharingModelCount = (sharingModel != null) ? sharingModel.count : null;

                updateRegistration(1, sharingModelCount);

                // Null when the model or count is missing; that null is passed unchanged to
                // setTextRes.
                sharingModelCountGet = (sharingModelCount != null) ? sharingModelCount.get() : null;
            }
        }
        // The icon and the empty text share one visibility value, so they always show or hide
        // together.
        if ((dirtyFlags & 0xdL) != 0) {
            this.list.setVisibility(sharingModelIsLoadingRecyclerViewVISIBLERecyclerViewGONE);
            this.icon.setVisibility(sharingModelIsLoadingProcessBarVISIBLE8RecyclerViewVISIBLERecyclerViewGONE);
            this.emptyText.setVisibility(sharingModelIsLoadingProcessBarVISIBLE8RecyclerViewVISIBLERecyclerViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Integer from count goes to setTextRes for emptyText, not as a plain number.
            TextViewBindingKt.setTextRes(this.emptyText, sharingModelCountGet);
        }
    }
}
