/*
 * Base binding for a timestamp registration row with a Spinner, carrying a
 * CaseTimestampRegistrationViewModel and a CaseTimestampState that subclasses set through
 * setViewModel and setItem. getItem returns whatever timestampItem holds, which is null until
 * assigned, and four local field slots are reserved for observables.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.talneno.CaseTimestampState;
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationViewModel;

public abstract class TimestampRegistrationBinding extends ViewDataBinding {

    public final Spinner spinner;

    public CaseTimestampRegistrationViewModel viewModel;

    public CaseTimestampState timestampItem;

    public TimestampRegistrationBinding(Object _bindingComponent, View _root, Spinner spinner) {
        // Four local field slots are reserved for observables.
        super(_bindingComponent, _root, 4);
        this.spinner = spinner;
    }

    public abstract void setViewModel(CaseTimestampRegistrationViewModel viewModel);

    public abstract void setItem(CaseTimestampState timestampItem);

    public CaseTimestampState getItem() {
        return timestampItem;
    }
}
