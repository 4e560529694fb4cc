/*
 * Abstract holder for the exam list's header binding, container, progress bar and list, plus the
 * search view model that a subclass assigns in setExamViewModel. The 1 passed to ViewDataBinding
 * reserves observed slot 0, which the subclass uses to watch the header binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.examdate.result.MedicalRecordSearchViewModel;

public abstract class ExamListBinding extends ViewDataBinding {
    public MedicalRecordSearchViewModel mExamViewModel;
    public final ExamHeaderBinding headerBinding;
    public final ConstraintLayout examContainer;
    public final ProgressBar progressBar;
    public final RecyclerView examRecyclerView;

    public ExamListBinding(Object bindingComponent, View root, ExamHeaderBinding headerBinding, ConstraintLayout examContainer, ProgressBar progressBar, RecyclerView examRecyclerView) {super(bindingComponent, root, 1); this.headerBinding = headerBinding; this.examContainer = examContainer; this.progressBar = progressBar; this.examRecyclerView = examRecyclerView; }

    public abstract void setExamViewModel(MedicalRecordSearchViewModel examViewModel);
}
