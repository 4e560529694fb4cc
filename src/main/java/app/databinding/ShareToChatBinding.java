/*
 * Abstract holder for a share screen's two floating action buttons, a floating actions menu and an
 * included toolbar binding, plus the view model that a subclass sets through setShareViewModel. It
 * reserves two observed-field slots for the subclass to register.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import jp.co.prirevia.join.presentation.sharing.ShareToChatViewModel;

public abstract class ShareToChatBinding extends ViewDataBinding {
    public ShareToChatViewModel mShareViewModel;
    public final FloatingActionButton createFab;
    public final FloatingActionButton inviteFab;
    public final FloatingActionsMenu actionsMenu;
    public final ToolbarBindingBase headerBinding;

    public ShareToChatBinding(Object bindingComponent, View root, FloatingActionButton createFab, FloatingActionButton inviteFab, FloatingActionsMenu actionsMenu, ToolbarBindingBase headerBinding) {super(bindingComponent, root, 2); this.createFab = createFab; this.inviteFab = inviteFab; this.actionsMenu = actionsMenu; this.headerBinding = headerBinding; }

    public abstract void setShareViewModel(ShareToChatViewModel shareViewModel);
}
