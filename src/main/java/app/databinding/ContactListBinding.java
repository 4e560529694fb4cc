/*
 * Declares the abstract binding for the contact list layout. It holds final references to the root
 * ConstraintLayout, the RecyclerView, a floating actions menu and two buttons, all supplied by a
 * subclass constructor. It observes no fields, so the base is built with a local field count of 0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public abstract class ContactListBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    public final FloatingActionButton addChatGroupButton;
    public final FloatingActionButton addContactButton;
    public final ConstraintLayout rootLayout;
    public final FloatingActionsMenu multipleFab;
    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order differs from field order: the first button becomes addChatGroupButton and
     * the second addContactButton.
     */
    public ContactListBinding(Object obj, View view, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, ConstraintLayout constraintLayout, FloatingActionsMenu floatingActionsMenu, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.addChatGroupButton = floatingActionButton;
        this.addContactButton = floatingActionButton2;
        this.rootLayout = constraintLayout;
        this.multipleFab = floatingActionsMenu;
        this.recyclerView = recyclerView;
    }


}
