package app.contact.presentation

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemAddContactBinding
import app.ui.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import app.ui.recycler.BaseViewHolder
import jp.co.prirevia.join.R
import user.User

class AddContactListAdapter(context: Context) :
    ClickableBindingAdapter(context, R.layout.list_item_add_contact, 19, false) {
    /**
     * Each cast throws ClassCastException if the holder, binding or item is of another type.
     */
    override fun bind(holder: BaseViewHolder, binding: ViewDataBinding, item: Any, position: Int) {
        val bindingViewHolder = holder as BindingViewHolder
        val itemBinding = binding as ListItemAddContactBinding
        val user = item as User
        // Users who are already contacts cannot be tapped.
        val clickable = !user.isContact
        // The holder is only touched when the state differs, since reused holders keep their last
        // value.
        if (clickable != bindingViewHolder.clickable) {
            bindingViewHolder.clickable = clickable
            bindingViewHolder.updateClickState()
        }
    }
}
