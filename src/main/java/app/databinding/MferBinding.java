/*
 * Binds a list screen that includes a header layout as a child binding, next to a RecyclerView and
 * a ProgressBar. A view model given through setViewModel, or through setVariable with id 20, is
 * stored and marked dirty. On the next executeBindings it is handed to the header, and the
 * header's own pending bindings are then run. invalidateAll and hasPendingBindings also reach into
 * the header, so parent and child are invalidated and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel;

public final class MferBinding extends MferListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray viewIdMap;

    static {
        // Four slots in all. The root in slot 0 includes the header layout into slot 1, and slots
        // 2 and 3 come from viewIdMap.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"mfer_header"}, new int[]{1},
                new int[]{R.layout.mfer_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 2);
        viewIdMap.put(R.id.progress_bar, 3);
    }

    public long mDirtyFlags = -1L;

    public MferBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    // Views are mapped once and handed to the base binding
    private MferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MferBaseBinding) bindings[1], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
        // Registers the header as a child binding. Its change notifications then come back through
        // onFieldChange as local id 0, and its rebind requests pass through this binding.
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit, bit 1 marks a header change and bit 2 a new view
            // model.
            mDirtyFlags = 4L;
        }
        // The header is invalidated as well, so its views rebind in the same pass as this one.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the header counts as pending here too, even when this binding's own
        // flags are 0.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (20 == variableId) {
            setViewModel((MferBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(MferBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 marks the view model as replaced. OR-ing keeps any bits already pending from
            // earlier changes.
            mDirtyFlags |= 2L;
        }
        // Notifies property listeners under id 20, the same id setVariable accepts.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeader((MferBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(MferBaseBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 1 records a header change. The 0x6 mask in executeBindings leaves it
                    // out, but it keeps hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The flags are copied and reset under the lock. Changes that arrive while the pass
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MferBaseViewModel viewModel = this.viewModel;
        // The 0x6 mask covers bit 2 (new model) and bit 4 (full rebind). After setViewModel the
        // flags are 2, and 2 & 6 = 2, so the header receives the model. A header-only change (1)
        // gives 1 & 6 = 0, so the model is not pushed again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setViewModel(viewModel);
        }
        // Runs the header's pending bindings on every pass, whether or not the model was handed
        // down.
        executeBindingsOn(this.header);
    }
}
