package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.R;

import static androidx.databinding.library.R.id.dataBinding;

/**
 * The binding of fragment_exam_generic_list, the list screen of the exam search (the patients found,
 * an exam's details): its list (the content) and the progress shown while loading.
 * The layout has no binding expressions. The screens name it ExamDetailsBinding and
 * ExamPatientListBinding.
 */
public final class FragmentExamGenericListBinding extends ViewDataBinding {

    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root, the content; the ids' views follow.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 1);
        viewIdMap.put(R.id.progress_bar, 2);
    }

    public final View contentView;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;

    public long dirtyFlags = -1L;

    public FragmentExamGenericListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentExamGenericListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.contentView = recyclerView;
        this.loadingView = (ProgressBar) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
