/*
 * Declares the abstract binding for the exam date search layout, holding final references to its
 * root layout, two date fields, the type spinner, the reset and search buttons and the included
 * exam header binding. The base is built with three local fields for the observables a subclass
 * watches. The view model sits in a public field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.exam.datesearch.ExamDateSearchViewModel;

public abstract class ExamSearchBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    public final AppCompatEditText startDateEditText;
    public final ExamHeaderBinding examHeader;
    public final Spinner examTypeSpinner;
    public final Button resetButton;
    public final Button searchButton;
    public final AppCompatEditText endDateEditText;
    /**
     * Starts null; a subclass assigns it in setViewModel.
     */
    public ExamDateSearchViewModel viewModel;

    public ExamSearchBinding(Object obj, View view, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, ExamHeaderBinding examHeaderBinding, Spinner spinner, Button button, Button button2, AppCompatEditText appCompatEditText2) {
        super(obj, view, 3);
        this.rootLayout = constraintLayout;
        this.startDateEditText = appCompatEditText;
        this.examHeader = examHeaderBinding;
        this.examTypeSpinner = spinner;
        this.resetButton = button;
        this.searchButton = button2;
        this.endDateEditText = appCompatEditText2;
    }

    public abstract void setViewModel(ExamDateSearchViewModel examDateSearchViewModel);

}
