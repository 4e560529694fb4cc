/*
 * Declares an abstract binding holding a Spinner, a label TextView and a SessionTimeoutViewModel
 * that subclasses set through setViewModel; the base reserves two local fields for observation.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import sessiontimeout.SessionTimeoutViewModel;

public abstract class SpinnerBinding extends ViewDataBinding {

    public final Spinner spinner;
    public final TextView label;  
    public SessionTimeoutViewModel viewModel;

    public SpinnerBinding(Object obj, View view, Spinner spinner, TextView textView) {
        super(obj, view, 2);
        this.spinner = spinner;
        this.label = textView;
    }

    public abstract void setViewModel(SessionTimeoutViewModel sessionTimeoutViewModel);

}
