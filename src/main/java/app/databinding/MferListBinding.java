/*
 * Holds typed references to an included header binding, a loading ProgressBar and a RecyclerView.
 * It also holds the MferBaseViewModel variable, which subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel;

public abstract class MferListBinding extends ViewDataBinding {
    public MferBaseViewModel viewModel;

    @NonNull
    public final MferBaseBinding header;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final RecyclerView list;

    public MferListBinding(Object _bindingComponent, View _root, MferBaseBinding header, ProgressBar loading, RecyclerView list) {
        // One observable field slot is reserved for a listener that a subclass registers.
        super(_bindingComponent, _root, 1 );
        this.header = header;
        this.loading = loading;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable MferBaseViewModel viewModel);
}
