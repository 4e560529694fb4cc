/*
 * Binding holder that keeps the binding-variable ID and the item currently shown, which is null
 * until set.
 */
package listitem

import app.ui.adapter.BindingViewHolder
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding

open class ItemViewHolder<T, D : ViewDataBinding>(
    binding: D,
    @field:IdRes @param:IdRes val bindingVariant: Int
) : BindingViewHolder<D>(binding) {

    var item: T? = null
}
