/*
 * Abstract holder for the control bar's views and its EditViewModel, which subclasses assign in
 * setCanvasViewModel and read while binding. The 3 passed to ViewDataBinding reserves the
 * observed-field slots 0 to 2 that the subclass registers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.imageedit.EditViewModel;

public abstract class CanvasToolsBinding extends ViewDataBinding {
    /**
     * The subclass reads this in executeBindings and onItemClick, and skips model updates while it
     * is null.
     */
    public EditViewModel mCanvasViewModel;
    public final ImageView undoIcon;
    public final TextView undoLabel;
    public final TextView cancelLabel;
    public final ImageButton clearButton;
    public final ConstraintLayout controlLayout;
    public final ImageView redoIcon;
    public final TextView redoLabel;
    public final ImageButton redoButton;
    public final TextView saveLabel;
    public final ConstraintLayout cancelLayout;
    public final ImageButton undoButton;

    /**
     * Views are stored exactly as passed, so the parameter order here fixes the order in which
     * subclasses must supply their mapped slots.
     */
    public CanvasToolsBinding(Object bindingComponent, View root, ImageView undoIcon, TextView undoLabel, TextView cancelLabel, ImageButton clearButton, ConstraintLayout controlLayout, ImageView redoIcon, TextView redoLabel, ImageButton redoButton, TextView saveLabel, ConstraintLayout cancelLayout, ImageButton undoButton) {super(bindingComponent, root, 3); this.undoIcon = undoIcon; this.undoLabel = undoLabel; this.cancelLabel = cancelLabel; this.clearButton = clearButton; this.controlLayout = controlLayout; this.redoIcon = redoIcon; this.redoLabel = redoLabel; this.redoButton = redoButton; this.saveLabel = saveLabel; this.cancelLayout = cancelLayout; this.undoButton = undoButton; }

    public abstract void setCanvasViewModel(EditViewModel canvasViewModel);
}
