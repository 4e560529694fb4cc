/*
 * Builds the contact list binding from a five-slot view map: slot 0 is the root layout and slots 1
 * to 4 are found by view id. The layout has no variables or observed fields, so the binding only
 * tracks the invalidate flag and schedules rebinds that have nothing to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import jp.co.prirevia.join.R;
import static androidx.databinding.library.R.id.dataBinding;

public final class ContactListBindingImpl extends ContactListBinding {
    /**
     * Slot numbers per id: recycler_view 1, multiple_fab 2, add_contact_button 3,
     * add_chat_group_button 4.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1;
    static {
        VIEWS_WITH_IDS.put(R.id.recycler_view, 1);
        VIEWS_WITH_IDS.put(R.id.multiple_fab, 2);
        VIEWS_WITH_IDS.put(R.id.add_contact_button, 3);
        VIEWS_WITH_IDS.put(R.id.add_chat_group_button, 4);
    }

    public ContactListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, VIEWS_WITH_IDS));
    }

    private ContactListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed as 4, 3, 0, 2, 1 to fit the base constructor's parameter order, so slot
        // 4 becomes addChatGroupButton and slot 3 addContactButton.
        super(bindingComponent, view, (FloatingActionButton) bindings[4], (FloatingActionButton) bindings[3], (ConstraintLayout) bindings[0], (FloatingActionsMenu) bindings[2], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1;
        // Only the root's tag is cleared; the id-mapped views keep theirs.
        this.rootLayout.setTag((Object) null);
        view.setTag(dataBinding, this);
        // Replaces the initial -1 with 1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Nothing is bound here. executeBindings() only clears the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, as there are no variables to set.
        return true;
    }
}
