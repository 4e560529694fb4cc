/*
 * List adapter for rows without click handling: each row gets a plain ItemViewHolder holding the
 * binding-variable ID, and since createViewHolder is final, subclasses cannot change that.
 */
package listitem

import android.content.Context
import androidx.annotation.IdRes
import androidx.databinding.ViewDataBinding
import jp.co.prirevia.join.presentation.common.adapter.item.list.BaseItemListAdapter

abstract class SimpleItemListAdapter<T, D : ViewDataBinding>(
    context: Context,
    layout: Int,
    @field:IdRes @param:IdRes private val bindingVariant: Int
) : BaseItemListAdapter<T, D, ItemViewHolder<T, D>>(context, layout) {

    final override fun createViewHolder(binding: D): ItemViewHolder<T, D> {
        return ItemViewHolder(binding, bindingVariant)
    }
}
