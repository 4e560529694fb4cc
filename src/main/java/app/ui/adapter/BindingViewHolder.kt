/*
 * RecyclerView view holder that keeps the data binding whose root is its item view.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<D : ViewDataBinding>(
    val binding: D
) : RecyclerView.ViewHolder(binding.root) {

    fun rootView(): View {
        return binding.root
    }
}
