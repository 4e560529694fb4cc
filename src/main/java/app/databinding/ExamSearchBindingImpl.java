/*
 * Binds the exam date search layout to an ExamDateSearchViewModel. The view model's startDateText
 * and endDateText observables are registered as local fields 0 and 2, so a change to either sets
 * its bit and leads to a rebind that copies the text into the matching edit text. Setting the view
 * model also hands it to the included exam header binding, and each rebind ends by running the
 * header's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.exam.datesearch.ExamDateSearchViewModel;
import jp.co.prirevia.join.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * dirtyFlags bits: 1 = local field 0 (startDateText) changed, 2 = local field 1 (the examHeader
 * include), 4 = local field 2 (endDateText), 8 = setViewModel, 16 = set by invalidateAll().
 */
public final class ExamSearchBindingImpl extends ExamSearchBinding {
    /**
     * Eleven slots: 0 is the outer ConstraintLayout, 1 the ConstraintLayout whose layout includes
     * view_exam_header at slot 4, 2 and 3 the end and start date fields, and 5 to 10 come from the
     * id map.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1;
    static {
        INCLUDES.setIncludes(1, new String[]{"view_exam_header"}, new int[]{4}, new int[]{R.layout.view_exam_header});
        VIEWS_WITH_IDS.put(R.id.exam_type_label, 5);
        VIEWS_WITH_IDS.put(R.id.exam_type_spinner, 6);
        VIEWS_WITH_IDS.put(R.id.start_date_label, 7);
        VIEWS_WITH_IDS.put(R.id.end_date_label, 8);
        VIEWS_WITH_IDS.put(R.id.reset_button, 9);
        VIEWS_WITH_IDS.put(R.id.search_button, 10);
    }

    public ExamSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ExamSearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The labels in slots 5, 7 and 8 are mapped but kept by no field.
        super(bindingComponent, view, (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[3], (ExamHeaderBinding) bindings[4], (Spinner) bindings[6], (Button) bindings[9], (Button) bindings[10], (AppCompatEditText) bindings[2]);
        this.dirtyFlags = -1;

        
        // Only views found by binding tag have their tags cleared; id-mapped views such as the
        // spinner and buttons keep theirs.
        this.rootLayout.setTag((Object) null);
        this.startDateEditText.setTag((Object) null);
        ViewDataBinding examHeaderBinding = this.examHeader;
        if (examHeaderBinding != null) {
            setContainedBinding(examHeaderBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.endDateEditText.setTag((Object) null);
        view.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Copy and clear happen under the lock, so bits set during the rest of executeBindings() are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExamDateSearchViewModel examDateSearchViewModel = this.viewModel;
        String examDateSearchViewModelStartDateTextGet = null;
        String examDateSearchViewModelEndDateTextGet = null;
        // 29 is 1|4|8|16, so the observables are read only when a date text, the view model or
        // everything changed. Inside, 25 (1|8|16) covers the start date and 28 (4|8|16) the end
        // date; a change to endDateText alone (bit 4) skips re-reading startDateText.
        if ((dirtyFlags2 & 29) != 0) {
            if ((dirtyFlags2 & 25) != 0) {
                ObservableField<String> observableField = null;
                if (examDateSearchViewModel != null) {
                    observableField = examDateSearchViewModel.startDateText;
                }
                // updateRegistration moves local field 0 to the current model's observable, or
                // drops it when that is null, so only the current view model's start date is
                // watched.
                updateRegistration(0, observableField);
                if (observableField != null) {
                    // With no view model or no observable, the text stays null and null is what
                    // the edit text is given below.
                    examDateSearchViewModelStartDateTextGet = observableField.get();
                }
            }
            if ((dirtyFlags2 & 28) != 0) {
                ObservableField<String> observableField2 = null;
                if (examDateSearchViewModel != null) {
                    observableField2 = examDateSearchViewModel.endDateText;
                }
                updateRegistration(2, observableField2);
                if (observableField2 != null) {
                    examDateSearchViewModelEndDateTextGet = observableField2.get();
                }
            }
        }
        // Each setText runs under the same mask as its read, so a text is written only in a pass
        // where its value was just read.
        if ((dirtyFlags2 & 25) != 0) {
            TextViewBindingAdapter.setText(this.startDateEditText, examDateSearchViewModelStartDateTextGet);
        }
        // 24 is 8|16: the header receives the view model only when it was set or everything was
        // invalidated, not on date text changes.
        if ((dirtyFlags2 & 24) != 0) {
            this.examHeader.setViewModel(examDateSearchViewModel);
        }
        if ((dirtyFlags2 & 28) != 0) {
            TextViewBindingAdapter.setText(this.endDateEditText, examDateSearchViewModelEndDateTextGet);
        }
        // Runs after the header was handed the view model, so the header binds against the current
        // one.
        executeBindingsOn(this.examHeader);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.examHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        // Invalidating the header as well keeps a full rebind covering both layouts.
        this.examHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        // Each local field sets its own bit: field 0 (startDateText) gives 1, field 1 (the header)
        // gives 2, field 2 (endDateText) gives 4. Only fieldId 0 counts; other field ids and
        // unknown local fields return false and request nothing.
        if (localFieldId == 0) {
            ObservableField<String> observableField = (ObservableField) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
            return z;
        } else if (localFieldId == 1) {
            ExamHeaderBinding examHeaderBinding = (ExamHeaderBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                z = true;
            }
            return z;
        } else if (localFieldId != 2) {
            return false;
        } else {
            ObservableField<String> observableField2 = (ObservableField) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
                z = true;
            }
            return z;
        }
    }

    @Override
    public final void setViewModel(ExamDateSearchViewModel viewModel) {
        // Marks bit 8, announces the change under id 20 and schedules a rebind; the new model's
        // observables are registered during that rebind, not here.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 20 is accepted; any other id returns false and leaves the view model unchanged,
        // and a value of another type fails the cast.
        if (20 != variableId) {
            return false;
        }
        setViewModel((ExamDateSearchViewModel) variable);
        return true;
    }
}
