/*
 * Binds a TalneNoViewModel to a screen with a title, a swipe-to-refresh list and an error area
 * with a retry button. executeBindings takes a snapshot of the dirty bits and reads only the
 * observables whose bits are set, registering each under a fixed slot. It then writes only the
 * views tied to those bits. When a registered observable changes, onFieldChange turns its slot
 * into its bit and returns true, which leads to the next pass. Swipe refresh and retry clicks both
 * call fetchTimestamps on the current view model, and do nothing while no view model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewBindingKt;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoViewModel;
import app.ui.listeners.ItemClickHandler;
import app.ui.listeners.SwipeRefreshHandler;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * Binds TalneNoViewModel to the timestamps screen. Dirty bits: 0x1 patientId, 0x2
 * errorMessageResId, 0x4 isError, 0x8 isLoading, 0x10 the view model itself, 0x20 the full refresh
 * set by invalidateAll().
 */
public final class TalneNoBinding2 extends TalneNoBinding implements SwipeRefreshHandler.SwipeRefreshCallback, ItemClickHandler.ItemClickCallback {

    /**
     * Slots 7 and 8 hold views found by id. mapBindings fills slots 0 to 6, and the constructor
     * reads them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.patient_id_label, 7);
        sparseIntArray.put(R.id.divider, 8);
    }

    /**
     * These three views are held by this class instead of the superclass, and executeBindings
     * changes all three.
     */
    public final LinearLayout errorContainer;
    public final TextView errorMessageText;
    public final Button retryButton;
    /**
     * Both handlers call back into this binding, SwipeRefreshHandler through onRefresh and
     * ItemClickHandler through onItemClick.
     */
    public final SwipeRefreshHandler refreshListener;
    public final ItemClickHandler clickListener;

    /**
     * Overwritten to 0x20 by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    public TalneNoBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indexes 0 to 8, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private TalneNoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (SwipeRefreshLayout) bindings[2],
                (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared right after the view is taken from its slot.
        this.errorContainer = (LinearLayout) bindings[4];
        this.errorContainer.setTag(null);
        this.errorMessageText = (TextView) bindings[5];
        this.errorMessageText.setTag(null);
        this.retryButton = (Button) bindings[6];
        this.retryButton.setTag(null);
        this.titleText.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag key.
        root.setTag(dataBinding, this);
        // listeners
        this.refreshListener = new SwipeRefreshHandler(this);
        // Listeners are built before invalidateAll(), so the first executeBindings() pass, driven by 0x20, has them to
        // attach.
        this.clickListener = new ItemClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void onRefresh() {
        TalneNoViewModel viewModel = this.mViewModel;
        // Reads mViewModel once, so the null check and the call use the same reference even if
        // setViewModel runs in between.
        boolean viewModelJavaLangObjectNull = (viewModel != null ? true : false);
        if (viewModelJavaLangObjectNull) {
            viewModel.fetchTimestamps();
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The position and view are ignored. In this class clickListener is attached only to the
        // retry button, so a click reloads the timestamps.
        TalneNoViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel != null ? true : false);
        if (viewModelJavaLangObjectNull) {
            viewModel.fetchTimestamps();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a bit that onFieldChange sets during
            // this pass survives for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TalneNoViewModel viewModel = this.mViewModel;
        java.lang.String viewModelPatientIdGet = null;
        java.lang.Integer viewModelErrorMessageResIdGet = null;
        // These defaults never reach a view unless their mask is set, because each write below
        // checks the same mask as the read that computed its value.
        int timestampsVisibility = 0;
        int errorVisibility = 0;
        int retryVisibility = 0;
        boolean viewModelIsLoadingGet = false;
        ObservableField<java.lang.String> viewModelPatientId = null;
        ObservableField<java.lang.Integer> viewModelErrorMessageResId = null;
        ObservableBoolean viewModelIsError = null;
        ObservableBoolean viewModelIsLoading = null;
        // 0x3f is all six bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is patientId plus the view model and full-refresh bits. A new view model must
            // re-read every observable, which is why 0x10 and 0x20 are in all four masks.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.patientId
                    viewModelPatientId = viewModel.patientId;
                }
                // Registers the observable as slot 0, so its changes come back as onFieldChange(0,
                // ...). A null observable drops the previous registration for that slot.
                this.updateRegistration(0, viewModelPatientId);

                if (viewModelPatientId != null) {
                    // read viewModel.patientId.get()
                    viewModelPatientIdGet = viewModelPatientId.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessageResId
                    viewModelErrorMessageResId = viewModel.errorMessageResId;
                }
                // Slot 1 is the error message resource id, matching case 1 in onFieldChange.
                this.updateRegistration(1, viewModelErrorMessageResId);

                if (viewModelErrorMessageResId != null) {
                    // read viewModel.errorMessageResId.get()
                    viewModelErrorMessageResIdGet = viewModelErrorMessageResId.get();
                }

                // Exactly one of the two is true. A null id gives timestampsVisibility VISIBLE and
                // errorVisibility GONE, and any id gives the reverse.
                boolean noErrorMessage = viewModelErrorMessageResIdGet == null;
                boolean hasErrorMessage = viewModelErrorMessageResIdGet != null;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (noErrorMessage) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (hasErrorMessage) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                timestampsVisibility = noErrorMessage ? View.VISIBLE : View.GONE;
                errorVisibility = hasErrorMessage ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                boolean viewModelIsErrorGet = false;
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError;
                }
                // Slot 2 is isError, matching case 2 in onFieldChange.
                this.updateRegistration(2, viewModelIsError);

                if (viewModelIsError != null) {
                    // read viewModel.isError.get()
                    viewModelIsErrorGet = viewModelIsError.get();
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsErrorGet) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }

                // A missing view model or observable reads as false, which hides the retry button.
                retryVisibility = viewModelIsErrorGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Slot 3 is isLoading. A missing value reads as false, so the refresh indicator is
                // turned off.
                this.updateRegistration(3, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
            }
        }

        // The error container, its message and the list all depend on the resource id, so they
        // share the 0x32 mask.
        if ((dirtyFlags & 0x32L) != 0) {
            this.errorContainer.setVisibility(errorVisibility);
            TextViewBindingKt.setTextRes(this.errorMessageText, viewModelErrorMessageResIdGet);
            this.recyclerView.setVisibility(timestampsVisibility);
        }
        // Only the full refresh bit 0x20 attaches listeners, so they are set after invalidateAll() and not on
        // every data change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.retryButton.setOnClickListener(this.clickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Retry visibility follows isError alone, whatever the error message id is.
            this.retryButton.setVisibility(retryVisibility);
        }
        // A missing view model or patientId writes null as the title text.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelPatientIdGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // For example, when isLoading is set, onFieldChange(3, ..., 0) sets bit 0x8. In the
            // next pass 0x8 matches only the 0x38 read and this write, so only the refreshing
            // state changes.
            this.refreshLayout.setRefreshing(viewModelIsLoadingGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x20 instead of OR-ing it in. Since 0x20 is in every mask, the next executeBindings() rewrites
     * every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Maps each slot index to its observable, matching the updateRegistration calls in executeBindings().
     * Unknown slots report no change.
     */
    @Override
    public final boolean onFieldChange(int index, Object object, int imin) {
        // For example, index 2 is isError and sets bit 0x4. The casts rely on each slot being
        // registered only with the type used in executeBindings.
        switch (index) {
            case 0:
                return onChangeViewModelPatientId((ObservableField<java.lang.String>) object, imin);
            case 1:
                return onChangeViewModelErrorMessageResId((ObservableField<java.lang.Integer>) object, imin);
            case 2:
                return onChangeViewModelIsError((ObservableBoolean) object, imin);
            case 3:
                return onChangeViewModelIsLoading((ObservableBoolean) object, imin);
        }
        return false;
    }

    private boolean onChangeViewModelPatientId(ObservableField<java.lang.String> object, int imin) {
        // Only field id 0, the whole-value notice that ObservableField and ObservableBoolean send
        // on set, marks the bit. Any other id returns false, so it causes no rebind.
        boolean updatedOrFlushed = imin == 0;
        if (updatedOrFlushed) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        }
        return updatedOrFlushed;
    }

    private boolean onChangeViewModelErrorMessageResId(ObservableField<java.lang.Integer> object, int imin) {
        // Same rule as for patientId, setting bit 0x2.
        boolean updatedOrFlushed = imin == 0;
        if (updatedOrFlushed) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        }
        return updatedOrFlushed;
    }

    private boolean onChangeViewModelIsError(ObservableBoolean object, int imin) {
        // Same rule, setting bit 0x4.
        boolean updatedOrFlushed = imin == 0;
        if (updatedOrFlushed) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        }
        return updatedOrFlushed;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean object, int imin) {
        // Same rule, setting bit 0x8.
        boolean updatedOrFlushed = imin == 0;
        if (updatedOrFlushed) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        }
        return updatedOrFlushed;
    }

    @Override
    public final void setViewModel(TalneNoViewModel ViewModel) {
        // Stores the model before setting bit 0x10, so the pass that the bit triggers reads the
        // new model and re-registers all four observables against it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only id 20 is accepted, and it goes through setViewModel so the dirty bit and rebind are
        // applied; any other id returns false.
        if (20 == variableId) {
            setViewModel((TalneNoViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
