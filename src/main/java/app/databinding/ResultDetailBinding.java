/*
 * Declares the abstract binding for a result detail layout: six final TextView references supplied
 * by a subclass constructor, plus a CaseSummary field that subclasses set through setViewModel and
 * read when they rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.talneno.CaseSummary;

public abstract class ResultDetailBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView countOneText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView countTwoText;
    public final TextView dateText;
    /**
     * Starts null; a subclass assigns it in setViewModel.
     */
    public CaseSummary viewModel;

    public ResultDetailBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // 0 local fields: CaseSummary values are read directly, so only setViewModel or invalidateAll() set
        // dirty bits.
        super(obj, view, 0);
        // Views are stored in parameter order; the subclass decides which layout slot each one
        // comes from.
        this.titleText = textView;
        this.countOneText = textView2;
        this.subtitleText = textView3;
        this.descriptionText = textView4;
        this.countTwoText = textView5;
        this.dateText = textView6;
    }

    public abstract void setViewModel(CaseSummary caseSummary);

}
