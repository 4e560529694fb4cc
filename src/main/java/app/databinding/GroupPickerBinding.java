/*
 * Base binding for the group picker layout, holding its RecyclerView and a GroupPickerViewModel
 * that subclasses set through setViewModel. The static inflate builds the binding through
 * DataBindingUtil, which picks the concrete subclass for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.group.picker.GroupPickerViewModel;

public abstract class GroupPickerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public GroupPickerViewModel viewModel;

    public GroupPickerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // Reserves one local field slot for an observable.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(GroupPickerViewModel viewModel);

    /**
     * Inflates the picker's layout (fragment_group_picker) with its binding, detached.
     */
    public static GroupPickerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater does not apply the layout params declared on the root in
        // the layout file.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_group_picker, null, false);
    }
}
