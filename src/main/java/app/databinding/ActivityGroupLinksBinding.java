/*
 * Binds the group links screen: the public constructor maps the root, toolbar include, list and
 * message text into four slots, and setViewModel and progress changes set dirty bits and request a
 * rebind. executeBindings clears those bits under a lock, re-registers the view model's progress
 * field and shows its string resource in the message text. The toolbar include is invalidated and
 * bound along with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.group.links.GroupLinksViewModel;
import jp.co.prirevia.join.R;

import static androidx.databinding.library.R.id.dataBinding;

/**
 * Binds activity_group_links (GroupLinksActivity): the toolbar include, the list of the group's links
 * and the text that tells when the group has none (the view model's progress, a string resource).
 * Slots: 0 the root, 1 the toolbar include, 2 the list (by its id), 3 the text. Dirty bits: 1 is
 * progress, 2 is viewModel and 4 is a full rebind.
 */
public final class ActivityGroupLinksBinding extends RecyclerToolbarBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Sized for the four slots; slot 0, the root, includes view_toolbar into slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.recycler_view, 2);
    }

    public final TextView messageText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public ActivityGroupLinksBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityGroupLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (ToolbarBindingBase) bindings[1]);
        // The toolbar's rebind requests then go through this binding, whose executeBindings runs
        // them.
        setContainedBinding(toolbar);
        ((View) bindings[0]).setTag(null);
        messageText = (TextView) bindings[3];
        messageText.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(GroupLinksViewModel viewModel) {
        this.viewModel = viewModel;
        // Flags change under the same lock that executeBindings uses to read and clear them.
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // 20 is the view model's variable id, the only one setVariable accepts.
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 20) return false;
        setViewModel((GroupLinksViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (progress, registered in executeBindings) counts, and only for
        // fieldId 0, a change of the whole value; true asks for a rebind.
        if (localFieldId != 0 || fieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing together keeps changes that arrive mid-pass for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 7 is 1|2|4, so a progress change, a new view model or a full rebind all redo the text;
        // after setViewModel, flags is 2 and 2&7 is 2.
        if ((flags & 7) != 0) {
            ObservableField<Integer> progress = viewModel != null ? viewModel.getProgress() : null;
            // Replaces whatever field was registered under id 0, so onFieldChange follows the
            // current view model; a null view model leaves none registered.
            updateRegistration(0, progress);
            Integer messageRes = progress != null ? progress.get() : null;
            // The Integer unboxes to setText(int), a string resource id; null clears the text.
            if (messageRes == null) messageText.setText(null); else messageText.setText(messageRes);
        }
        // Runs whether or not this binding had any bits set.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending if either this binding or its toolbar include has work.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // A full rebind also covers the included toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }
}
