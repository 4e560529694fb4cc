/*
 * Binds an avatar header layout: the constructor maps the root's views into four slots, passes the
 * avatar image, progress bar and title to the base binding, and queues a first rebind. Pending
 * work lives in mDirtyFlags, read and written under synchronized(this); executeBindings takes and
 * clears it and, on a full invalidation, attaches one shared ItemClickHandler to the avatar image.
 * onItemClick reads the header current at click time, so setHeader need not reattach the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemClickHandler;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.views.JoinProfileAvatarHeader;
import jp.co.prirevia.join.views.MaterialProgressBar;
import static androidx.databinding.library.R.id.dataBinding;

public final class AvatarHeaderBinding2 extends ProfileAvatarHeaderBinding implements ItemClickHandler.ItemClickCallback {

    /**
     * Views with an id but no binding expression, with their slots in the mapped array: the
     * progress bar goes to 2 and the title to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(jp.co.prirevia.join.R.id.title, 3);
    }

    public final ItemClickHandler clickListener;

    /**
     * Bit 0x1 marks a new header and bit 0x2 a full invalidation; zero means nothing is pending.
     */
    public long mDirtyFlags = -1;

    public AvatarHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the avatar image, and 2 and 3 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AvatarHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (MaterialProgressBar) bindings[2], (TextView) bindings[3]);
        avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        root.setTag(dataBinding, this);
        clickListener = new ItemClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int dirtyFlagId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listener; a header change (0x1 alone) needs
        // nothing here because onItemClick looks the header up when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setHeader(JoinProfileAvatarHeader header) {
        this.headerView = header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean viewModelSet = true;
        if (9 == variableId) {
            setHeader((JoinProfileAvatarHeader) variable);
        }
        else {
            viewModelSet = false;
        }
        return viewModelSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        final jp.co.prirevia.join.views.JoinProfileAvatarHeader headerView = this.headerView;
        // headerView != null
        boolean headerViewJavaLangObjectNull = false;


        // With no header set, a click does nothing.
        headerViewJavaLangObjectNull = (headerView) != (null);
        if (headerViewJavaLangObjectNull) {




            headerView.onAvatarClick();
        }
    }
}
