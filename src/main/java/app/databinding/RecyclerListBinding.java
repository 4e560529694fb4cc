/*
 * Holds typed references to a panel made of a content container, an icon, a title, a close icon, a
 * RecyclerView list and an action button. The zero field count passed up means no observable can
 * be registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    public final LinearLayout contentContainer;
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView closeIcon;
    public final RecyclerView itemList;
    public final MaterialButton actionButton;
    public RecyclerListBinding(Object _bindingComponent, View _root ,
                                  LinearLayout contentContainer, ImageView iconView, TextView titleText, ImageView closeIcon,
                                  RecyclerView itemList, MaterialButton actionButton) {
        super(_bindingComponent, _root, 0);
        this.contentContainer = contentContainer;
        this.iconView = iconView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.itemList = itemList;
        this.actionButton = actionButton;
    }

    /**
     * Declared for subclasses to implement; nothing in this class calls it.
     */
    public abstract void refresh() ;
}
