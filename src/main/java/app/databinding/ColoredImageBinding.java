/*
 * Binds a User to a captioned image item: the avatar URL goes to the image view, the name goes to
 * the caption, and the contact flag sets the title's visibility and the background color.
 * setVariable stores the user and sets bit 0x1, and invalidateAll sets 0x2. executeBindings redoes
 * all four view updates whenever either bit is set. With no user, the URL and name are null and
 * the contact flag is false.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.views.GlideImageView;
import user.User;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ColoredImageBinding extends ImageCaptionBinding {

    /**
     * Bits: 0x1 user set, 0x2 full invalidation; -1 until the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * The root layout, kept as a field because its context supplies the background colors.
     */
    public final ConstraintLayout rootLayout;

    public ColoredImageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots and no includes or id-only views, so every bound view is found through its
        // layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ColoredImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 3 title text, 1 image view, 2 caption text; the root at 0 is kept below.
        super(bindingComponent, root, (TextView) bindings[3], (GlideImageView) bindings[1], (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.captionText.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 19 is accepted, and the user is stored inline rather than through a setter; any
        // other id returns false.
        if (19 == variableId) {
            this.avatar = (User) variable;
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(19);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User avatar = this.avatar;
        java.lang.String avatarAvatarUrl = null;
        int rootViewGetContextColorRIDDisabledAndroidRColorWhiteRIDDisabledWhiteRIDWhite = 0;
        java.lang.String avatarName = null;
        int titleTextViewVISIBLEViewGONE = 0;
        boolean avatarIsContact = false;

        // Every update here depends only on the user, so the single mask 0x3 covers all of them.
        if ((dirtyFlags & 0x3L) != 0) {



            if ((dirtyFlags & 0x3L) != 0) {

                    // A null user leaves the defaults: null URL and name, and false for the
                    // contact flag.
                    if (avatar != null) {
                        // read avatar.isContact
                        avatarIsContact = avatar.isContact();
                        // read avatar.avatarUrl
                        avatarAvatarUrl = avatar.getAvatarUrl();
                        // read avatar.name
                        avatarName = avatar.getName();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(avatarIsContact) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read avatar.isContact ? View.VISIBLE : View.GONE
                    titleTextViewVISIBLEViewGONE = ((avatarIsContact) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x3L) != 0) {
                    if(avatarIsContact) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read avatar.isContact ? @color/disabled_white : @color/white
                    rootViewGetContextColorRIDDisabledAndroidRColorWhiteRIDDisabledWhiteRIDWhite = ((avatarIsContact) ? (rootLayout.getContext().getColor(R.color.disabled_white)) : (rootLayout.getContext().getColor(R.color.white)));
            }
        }
        // Example: a contact user shows the title over a disabled_white background; a non-contact
        // user, or no user, hides the title and uses white.
        if ((dirtyFlags & 0x3L) != 0) {

                this.titleText.setVisibility(titleTextViewVISIBLEViewGONE);
                // A new ColorDrawable is built on each pass that reaches here.
                this.rootLayout.setBackground(new ColorDrawable(rootViewGetContextColorRIDDisabledAndroidRColorWhiteRIDDisabledWhiteRIDWhite));
                this.imageView.setUrl(avatarAvatarUrl);
                // Goes through the data binding text adapter, which leaves the view alone when the
                // text is unchanged.
                TextViewBindingAdapter.setText(this.captionText, avatarName);
        }
    }
}
