/*
 * Holds typed references to a RecyclerView, an icon and an emptyText view. It also holds the
 * ContactPickerViewModel variable, which subclasses set through setSharingModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.presentation.sharing.ContactPickerViewModel;

public abstract class SharingListBinding extends ViewDataBinding {
    public ContactPickerViewModel sharingModel;

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView emptyText;

    public SharingListBinding(Object _bindingComponent, View _root, RecyclerView list, ImageView icon, TextView emptyText) {
        // Two observable field slots are reserved, for listeners in slots 0 and 1 registered by a
        // subclass.
        super(_bindingComponent, _root, 2 );
        this.list = list;
        this.icon = icon;
        this.emptyText = emptyText;
    }

    public abstract void setSharingModel(@Nullable ContactPickerViewModel sharingModel);
}
