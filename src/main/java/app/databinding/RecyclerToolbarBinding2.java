/*
 * Declares an abstract binding holding a RecyclerView and an included toolbar binding, with two
 * local fields reserved for observation and a GroupLinksViewModel field that subclasses set
 * through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.group.links.GroupLinksViewModel;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ToolbarBindingBase toolbar;
    public GroupLinksViewModel viewModel;

    public RecyclerToolbarBinding2(Object obj, View view, RecyclerView recyclerView2, ToolbarBindingBase toolbarBindingBase) {
        super(obj, view, 2);
        this.recyclerView = recyclerView2;
        this.toolbar = toolbarBindingBase;
    }

    public abstract void setViewModel(GroupLinksViewModel groupLinksViewModel);

}
