/*
 * Binds the exam list screen: a root container holding an included header (bound by
 * ExamHeaderBinding), a RecyclerView and a ProgressBar. The only variable, a
 * MedicalRecordSearchViewModel, is forwarded into the header on any bind that follows a model
 * change or a full invalidation. Pending state, invalidation and execution all cascade to the
 * header, so the two bindings refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.examdate.result.MedicalRecordSearchViewModel;
import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ExamFragmentBinding extends ExamListBinding {
    /**
     * Four slots: 0 is the root, 1 the included header, 2 the list and 3 the progress bar.
     */
    public static final ViewDataBinding.IncludedLayouts includeBindings = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    static {
        includeBindings.setIncludes(0, new String[] {"view_exam_header"}, new int[] {1}, new int[] {R.layout.view_exam_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.progress_bar, 3);
    }
    public long dirtyFlags = -1L;

    public ExamFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeBindings, viewsWithIds));
    }

    private ExamFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layout's binding arrives in slot 1 and is cast to ExamHeaderBinding.
        super(bindingComponent, root, (ExamHeaderBinding) bindings[1], (ConstraintLayout) bindings[0], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
        ViewDataBinding header = this.headerBinding;
        if (header != null) {
            // Attaches the header as a child binding of this one.
            setContainedBinding(header);
        }
        this.examContainer.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    /**
     * Mask 0x6 is bit 1 (setExamViewModel) and bit 2 (invalidateAll). Bit 0, set when the header
     * itself changes, skips setViewModel, but the header still runs its own pending bindings at
     * the end.
     */
    @Override
    public final void executeBindings() { long dirtyFlags; synchronized (this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; } MedicalRecordSearchViewModel setExamViewModel = mExamViewModel; if ((0x6L & dirtyFlags) != 0L) {this.headerBinding.setViewModel(setExamViewModel);} executeBindingsOn(this.headerBinding); }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0L) return true;
        } if (headerBinding.hasPendingBindings()) { return true;
        } return false; }

    /**
     * Resets this binding to the initial-bind bit and invalidates the header as well, before
     * scheduling one pass.
     */
    @Override
    public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x4L; } headerBinding.invalidateAll(); requestRebind(); }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true; other ids are ignored.
     */
    private boolean onChangeHeaderBinding(ExamHeaderBinding headerBinding, int fieldId) {
        switch (fieldId) { case 0: { synchronized (this) { this.dirtyFlags |= 0x1L; } return true; }
        } return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { case 0: { return onChangeHeaderBinding((ExamHeaderBinding) object, fieldId); } } return false; }

    /**
     * Bit 0x2 makes the next pass push the new model into the header; id 20 is the same id that
     * setVariable accepts.
     */
    @Override
    public final void setExamViewModel(MedicalRecordSearchViewModel examViewModel) { this.mExamViewModel = examViewModel; synchronized (this) { dirtyFlags |= 0x2L; } notifyPropertyChanged(20); requestRebind(); }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setExamViewModel((MedicalRecordSearchViewModel) variable);
        } else { variableSet = false; }
        return variableSet;
    }
}
