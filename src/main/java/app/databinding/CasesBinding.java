/*
 * Binds the cases screen to a CasesViewModel: a swipe-refresh layout holding the cases list and an
 * empty-state text. setViewModel and the view model's two observables each set dirty bits, and
 * executeBindings reads only the values whose bits are set. It then writes the list and text
 * visibility, the refreshing state and, on a full rebind, the refresh listener. A pull to refresh
 * comes back through the SwipeRefreshHandler to onRefresh, which asks the view model to fetch the
 * cases again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.SwipeRefreshHandler;
import jp.co.prirevia.join.presentation.cases.browser.CasesViewModel;
import static androidx.databinding.library.R.id.dataBinding;

public final class CasesBinding extends CasesBindingBase implements SwipeRefreshHandler.SwipeRefreshCallback {
    public final SwipeRefreshLayout mboundView0;
    /**
     * Handler passed to setOnRefreshListener; it is built with this binding as its callback, so a
     * refresh lands in onRefresh.
     */
    public final SwipeRefreshHandler mboundView01;
    public final TextView mboundView2;
    /**
     * Bit 1 marks a change to isEmpty, 2 a change to loading, 4 a new view model and 8 a full
     * rebind. The constructor's invalidateAll replaces the initial -1.
     */
    public long dirtyFlags = -1;

    public CasesBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 3, null, null));
    }

    // Views of the layout are mapped once and handed on here.
    private CasesBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
        super(localFieldViewDataBinding, root, (RecyclerView) bindings[1]);
        // Clears the tags that mapBindings read to find these views.
        this.casesList.setTag(null);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(dataBinding, this);
        // Created before invalidateAll() so the handler exists when a pass with bit 8 installs it.
        this.mboundView01 = new SwipeRefreshHandler(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, yet every mask in executeBindings() includes it, so the first pass writes all
            // three view groups.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 selects the view model, the same id that setViewModel announces with
        // notifyPropertyChanged; any other id is refused with false.
        if (20 == variableId) {
            setViewModel((CasesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(CasesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 alone is enough to reread both observables, since it is in both the 0xd and
            // 0xe masks.
            this.dirtyFlags |= 4;
        }
        super.notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CasesViewModel viewModel = this.mViewModel;
        ObservableField<Boolean> isEmpty = null;
        boolean isLoading = false;
        ObservableBoolean loading = null;
        int casesListVMIsEmptyJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int casesListVMIsEmptyViewGONEViewVISIBLE = 0;
        // The mask 0xd covers bits 1, 4 and 8 for the empty state, and 0xe covers bits 2, 4 and 8
        // for loading. Example: if only loading changes, dirtyFlags is 2, so only the refreshing
        // state is rewritten.
        if ((0xf & dirtyFlags) != 0) {
            if ((dirtyFlags & 0xd) != 0) {
                isEmpty = viewModel != null ? viewModel.isEmpty : null;
                // Registering slot 0 moves the listener onto the current isEmpty field, or drops
                // it when the field is null, so onFieldChange hears only the field of the present
                // view model.
                updateRegistration(0, isEmpty);
                // safeUnbox turns a null field or null value into false, so with no data the list
                // is shown and the text hidden.
                boolean isEmptyJavaLangObjectNull = ViewDataBinding.safeUnbox(isEmpty != null ? isEmpty.get() : null);
                boolean isEmptyViewGONEViewVISIBLE = !isEmptyJavaLangObjectNull;
                boolean isEmptyJavaLangObjectNullViewVISIBLEViewGONE = isEmptyJavaLangObjectNull;
                if ((dirtyFlags & 0xd) != 0) {
                    if (isEmptyViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x20;
                    } else {
                        dirtyFlags |= 0x10;
                    }
                }
                if ((dirtyFlags & 0xd) != 0) {
                    if (isEmptyJavaLangObjectNullViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
                // The list shows while there are cases, the empty text otherwise.
                casesListVMIsEmptyViewGONEViewVISIBLE = isEmptyViewGONEViewVISIBLE ? View.VISIBLE : View.GONE;
                casesListVMIsEmptyJavaLangObjectNullViewVISIBLEViewGONE = isEmptyJavaLangObjectNullViewVISIBLEViewGONE ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe) != 0) {
                loading = viewModel != null ? viewModel.loading : null;
                // A null view model or field leaves isLoading false, which stops the refresh
                // spinner.
                updateRegistration(1, loading);
                isLoading = loading != null ? loading.get() : false;
            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.casesList.setVisibility(casesListVMIsEmptyViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(casesListVMIsEmptyJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe) != 0) {
            this.mboundView0.setRefreshing(isLoading);
        }
        // Only a full rebind installs the listener; a new view model needs none, because onRefresh
        // reads mViewModel at the time of the pull.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnRefreshListener(this.mboundView01);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int fieldId) {
        boolean result = false;
        switch (i) {
            case 0:
                ObservableField isEmpty = (ObservableField) object;
                // Marks bit 1 for a change to the registered isEmpty field; returning true asks
                // for a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        result = true;
                    }
                }
                return result;
            case 1:
                ObservableBoolean loading = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        result = true;
                    }
                }
                return result;
            default:
                return false;
        }
    }

    @Override
    public final void onRefresh() {
        CasesViewModel viewModel = this.mViewModel;
        // With no view model yet, the pull is ignored.
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.fetchEmergencyCases();
        }
    }
}
