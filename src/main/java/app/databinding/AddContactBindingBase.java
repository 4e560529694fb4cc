/*
 * Holds the add-contact screen's views as final fields, set once by the subclass's constructor,
 * and a public view model field that the subclass binds from.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.presentation.contact.AddContactViewModel;

/**
 * Base of the add-contact screen's binding (activity_add_contact): the views AddContactBinding
 * hands in and the view model it binds.
 */
public abstract class AddContactBindingBase extends ViewDataBinding {

    public final RecyclerView resultList;

    public final ImageView actionIcon;

    public final TextView actionTitle;

    public final Button submitButton;

    public final SearchView searchView;

    public final ImageButton submitIconButton;

    /**
     * Java's default leaves it null until a view model is stored.
     */
    public AddContactViewModel viewModel;

    public AddContactBindingBase(Object _bindingComponent, View _root, RecyclerView resultList,
            ImageView actionIcon, TextView actionTitle, Button submitButton, SearchView searchView,
            ImageButton submitIconButton) {
        // AddContactBinding registers its observables under local ids 0..7.
        super(_bindingComponent, _root, 8);
        // The views are final, so the binding keeps the same views for its whole life.
        this.resultList = resultList;
        this.actionIcon = actionIcon;
        this.actionTitle = actionTitle;
        this.submitButton = submitButton;
        this.searchView = searchView;
        this.submitIconButton = submitIconButton;
    }

    public abstract void setViewModel(@Nullable AddContactViewModel viewModel);
}
