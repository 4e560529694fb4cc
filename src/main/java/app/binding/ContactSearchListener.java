/*
 * Connects a SearchView to data binding and to a contact search. Every text change notifies the
 * inverse binding listener that the query changed, and submitting runs
 * AddContactViewModel.search() on the view model reached through viewModelHolder's host binding.
 */
package app.binding;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.InverseBindingListener;

import app.databinding.AddContactBinding;
import app.ui.listeners.TabClickHandler;

import jp.co.prirevia.join.presentation.contact.AddContactViewModel;

public final class ContactSearchListener implements SearchView.OnQueryTextListener {
    public final TabClickHandler viewModelHolder;
    public final InverseBindingListener dataBinding;
    public final QueryCallback submitCallback = null;

    public ContactSearchListener(TabClickHandler viewModelHolder, InverseBindingListener dataBinding) {
        this.viewModelHolder = viewModelHolder;
        this.dataBinding = dataBinding;
    }

    /**
     * Each text change calls dataBinding.onChange() when a binding is set. The returned value depends on
     * submitCallback.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        if (this.dataBinding != null) {
            this.dataBinding.onChange();
        }
        return submitCallback != null && submitCallback.isSubmitEnabled();
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Stays false when there is no holder or the binding has no view model, so SearchView goes
        // on with its default submit handling.
        boolean handled = false;
        if (viewModelHolder != null) {
            // viewModelHolder's host must be an AddContactBinding, or
            // this throws ClassCastException.
            AddContactViewModel model = ((AddContactBinding) viewModelHolder.host).viewModel;
            if (model != null) {
                // The search() result becomes the return value, which tells SearchView whether the
                // submit was handled.
                handled = model.search();
            }
        }
        return handled;
    }
}
