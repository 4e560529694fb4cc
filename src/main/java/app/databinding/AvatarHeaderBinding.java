/*
 * Binds an avatar header layout to a JoinAvatarHeader and sends clicks on two of its views back to
 * that header. The constructor maps the inflated view tree into an array and hands the typed views
 * to the base class. It also creates two click handlers that call onItemClick with ids 1 and 2.
 * setHeader and invalidateAll set bits in dirtyFlags and request a rebind, and executeBindings
 * later consumes those bits. Only the full-invalidation bit 0x2 makes executeBindings touch views,
 * and then it only attaches the click handlers; onItemClick reads the header afresh on each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemClickHandler;
import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.views.JoinAvatarHeader;
import jp.co.prirevia.join.views.MaterialProgressBar;

public final class AvatarHeaderBinding extends BaseAvatarHeaderBinding implements ItemClickHandler.ItemClickCallback {

    /**
     * Views found by layout id alone, with their slot in the bindings array: background at 3,
     * progress bar at 4, subtitle at 5.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.background, 3);
        viewIds.put(R.id.progress_bar, 4);
        viewIds.put(R.id.subtitle, 5);
    }

    public final ItemClickHandler titleClickListener;
    public final ItemClickHandler avatarClickListener;
    /**
     * Starts at -1, with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    public AvatarHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, slots 0 to 5, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private AvatarHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (MaterialProgressBar) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        // Clears the tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the root view can be
        // mapped back to this object.
        root.setTag(dataBinding, this);
        // Ids 1 and 2 are the cases in onItemClick: 2 for the value text, which calls
        // onTitleClick, and 1 for the avatar image.
        this.titleClickListener = new ItemClickHandler(this, 2);
        this.avatarClickListener = new ItemClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in; 0x2 is the bit executeBindings tests before
            // attaching the listeners.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change reported here is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false so the caller knows the value
        // was not consumed.
        if (9 == variableId) {
            setHeader((JoinAvatarHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeader(JoinAvatarHeader header) {
        this.header = header;
        synchronized (this) {
            // Sets bit 0x1, which executeBindings does not test; the new header takes effect
            // through onItemClick, which reads the field on each click.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives while views are
            // updating sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.valueText.setOnClickListener(this.titleClickListener);
        }
    }

    @Override
    public final void onItemClick(int id, View v) {
        // With no header set a click does nothing, and ids other than 1 and 2 match no case.
        switch (id) {
            case 1 : {
                // header.onAvatarClick()
                final JoinAvatarHeader headerOnAvatarClick = this.header;
                final boolean headerOnAvatarClickAndroidDatabindingLibraryTransformsVWidgetViewHeaderNull = (headerOnAvatarClick != null);
                if (headerOnAvatarClickAndroidDatabindingLibraryTransformsVWidgetViewHeaderNull) {
                    headerOnAvatarClick.onAvatarClick();
                }
                break;
            }
            case 2 : {
                // header.onTitleClick()
                final JoinAvatarHeader headerOnTitleClick = this.header;
                final boolean headerOnTitleClickAndroidDatabindingLibraryTransformsVWidgetViewHeaderNull = (headerOnTitleClick != null);
                if (headerOnTitleClickAndroidDatabindingLibraryTransformsVWidgetViewHeaderNull) {
                    headerOnTitleClick.onTitleClick();
                }
                break;
            }
        }
    }
}
