/*
 * Binds User rows into the list_item_add_contact layout and makes a row clickable only for users
 * who are not yet contacts.
 */
package app.contact.presentation

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding as ListItemAddContactBinding
import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import jp.co.prirevia.join.R
import user.User

class AddContactListAdapter(context: Context) :
    ClickableBindingAdapter<User, ViewDataBinding>(context, R.layout.list_item_add_contact, 19, false) {
    override fun bind(holder: BindingViewHolder<ViewDataBinding>, binding: ViewDataBinding, item: User, position: Int) {
        val bindingViewHolder = holder
        val itemBinding = binding as ListItemAddContactBinding
        val user = item as User
        // For example, a user with isContact true gets clickable false, so existing contacts
        // cannot be picked again.
        val clickable = !user.isContact
        // Updates the holder and refreshes its click state only when the value changes, so
        // rebinding a row in the same state does nothing.
        if (clickable != bindingViewHolder.clickable) {
            bindingViewHolder.clickable = clickable
            bindingViewHolder.updateClickState()
        }
    }
}
