/*
 * Abstract base that exposes a dialog's confirm and dismiss buttons and its message text. It
 * passes 0 observed fields to ViewDataBinding, so subclasses have no observable slots to register.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DismissDialogBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Button dismissButton;
    public final TextView messageText;

    public DismissDialogBinding(Object bindingComponent, View root, Button confirmButton, Button dismissButton, TextView messageText) {super(bindingComponent, root, 0); this.confirmButton = confirmButton; this.dismissButton = dismissButton; this.messageText = messageText; }
}
