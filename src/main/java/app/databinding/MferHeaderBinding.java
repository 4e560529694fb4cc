/*
 * Binds a header layout to an MferBaseViewModel: the constructor maps nine view slots, gives five
 * to the base binding and queues a full rebind. setViewModel stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the flags under
 * synchronized(this) and, when either bit is set, reads the selected id, loading state and
 * biomonitor names from the model, then pushes texts and a shared visibility onto the views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel;
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor;
import static androidx.databinding.library.R.id.dataBinding;

public final class MferHeaderBinding extends MferBaseBinding  {

    /**
     * Ids of views with no binding expression and their slots in the mapped array: tenant label 6,
     * separator 7, life-scope label 8.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tenant_name_label, 6);
        sViewsWithIds.put(R.id.vertical_separator, 7);
        sViewsWithIds.put(R.id.lifescope_name_label, 8);
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor's
     * invalidateAll replaces the -1 start with 0x2.
     */
    public long mDirtyFlags = -1;

    public MferHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root ConstraintLayout, 1 to 5 are the bound views, and 6 to 8 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MferHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        // static views with ids; they are not kept by the base binding
        TextView lifescopeNameLabel = (TextView) bindings[8];
        TextView tenantNameLabel = (TextView) bindings[6];
        View verticalSeparator = (View) bindings[7];
        nameView.setTag(null);
        subtitleView.setTag(null);
        dateView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        countView.setTag(null);
        divider.setTag(null);
        // Stores this binding on the root under the dataBinding id.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlagId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedId = null;
        java.lang.String viewModelBiomonitorLifeScopeName = null;
        boolean viewModelLoading = false;
        int loadingVisibleGone = 0;
        java.lang.String viewModelBiomonitorTenantName = null;
        MferBaseViewModel viewModel = this.viewModel;
        IBiomonitor viewModelBiomonitor = null;

        // Mask 0x3 accepts either bit: after setViewModel alone the flags are 0x1, 0x1 & 0x3 is 1,
        // so every view is refreshed; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the id and names null and loading false, so the shared
                // visibility becomes 8.
                if (viewModel != null) {
                    // read viewModel.biomonitor
                    viewModelBiomonitor = viewModel.getBiomonitor();
                    // read viewModel.selectedId
                    viewModelSelectedId = viewModel.getSelectedId();
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A null biomonitor leaves both names null while the id and loading still come
                // from the view model.
                if (viewModelBiomonitor != null) {
                    // read viewModel.biomonitor.lifeScopeName
                    viewModelBiomonitorLifeScopeName = viewModelBiomonitor.getLifeScopeName();
                    // read viewModel.biomonitor.tenantName
                    viewModelBiomonitorTenantName = viewModelBiomonitor.getTenantName();
                }


            // read viewModel.loading ? 0 : 8
            loadingVisibleGone = ((viewModelLoading) ? (0) : (8));
        }
        // nameView, subtitleView and divider share one visibility: 0 (VISIBLE) while loading, 8
        // (GONE) otherwise.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: loading true gives 0, so nameView, subtitleView and divider show; loading
            // false gives 8 and hides them, while dateView and countView keep their visibility.
            this.nameView.setVisibility(loadingVisibleGone);
            TextViewBindingAdapter.setText(this.nameView, viewModelSelectedId);
            this.subtitleView.setVisibility(loadingVisibleGone);
            // dateView receives the biomonitor's life-scope name and countView its tenant name,
            // not a date or a count.
            TextViewBindingAdapter.setText(this.dateView, viewModelBiomonitorLifeScopeName);
            TextViewBindingAdapter.setText(this.countView, viewModelBiomonitorTenantName);
            this.divider.setVisibility(loadingVisibleGone);
        }
    }

    @Override
    public final void setViewModel(MferBaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 20 is the variable id that setVariable routes here.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelSet = true;
        // Any other id is rejected with false and leaves the binding unchanged.
        if (20 == variableId) {
            setViewModel((MferBaseViewModel) variable);
        }
        else {
            viewModelSet = false;
        }
        return viewModelSet;
    }
}
