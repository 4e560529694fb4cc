/*
 * Holds the four text views and the divider of a row bound to a MferBaseViewModel. A subclass
 * supplies the views and implements setViewModel, which is where the model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel;

public abstract class MferBaseBinding extends ViewDataBinding {

    public final TextView nameView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView countView;

    public final View divider;

    /**
     * The model last given to setViewModel; left non-final so the subclass can replace it.
     */
    public MferBaseViewModel viewModel;

    public MferBaseBinding(Object _bindingComponent, View _root, TextView nameView, TextView subtitleView, TextView dateView, TextView countView, View divider) {
        // Zero local field slots, so no observable is tracked at this level.
        super(_bindingComponent, _root, 0);
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
        this.divider = divider;
    }

    public abstract void setViewModel(MferBaseViewModel viewModel);
}
