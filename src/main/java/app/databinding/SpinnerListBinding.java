/*
 * Holds the progress bar, list and spinner of a layout with no bound variables. The constructor
 * stores the three views it is handed and reserves no observable-field slots in the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpinnerListBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Spinner spinner;

    public SpinnerListBinding(Object bindingComponent,
            View root,
            ProgressBar progressBar,
            RecyclerView recyclerView, Spinner spinner) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
    }

}
