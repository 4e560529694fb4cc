/*
 * Installs one shared MovementMethod on each TextView it is applied to, and when selected switches
 * on the MarkdownPlugin carried by the event's context.
 */
package app.ui.text;

import android.text.Spanned;
import android.text.method.MovementMethod;
import android.widget.TextView;

import markdown.MarkdownPlugin;

import spans.ActionContext;
import spans.ActionEvent;
import spans.TextViewAction;

/**
 * Attaches the given Android MovementMethod object to TextViews.
 */
public final class MovementMethodBinding extends TextViewAction {
    public final MovementMethod movementMethod;

    public MovementMethodBinding(MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
    }

    @Override
    public final void applyTo(TextView textView, Spanned text) {
        // The check is by reference, so an equal but distinct MovementMethod instance is still
        // replaced, while the same instance is not set again.
        if (textView.getMovementMethod() != this.movementMethod) {
            textView.setMovementMethod(this.movementMethod);
        }
    }

    /**
     * Enables the plugin obtained from the context of the event.
     */
    @Override
    public final void onSelected(ActionEvent.Selected event) {
        ((MarkdownPlugin)((ActionContext)event).getPlugin()).enabled = true;
    }
}
