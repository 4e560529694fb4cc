/*
 * Shows stamp bundles as Glide-loaded icons with one selected, tracked by selectedPosition. A
 * press tells the listener, moves the selection and sends Boolean payloads to the old and new
 * rows, and handlePayloads turns those payloads into their selected state. Full binds work out
 * that state from the position.
 */
package stamp.presentation

import android.content.Context
import androidx.databinding.ViewDataBinding
import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import app.ui.adapter.BindingViewHolder as DataBindingViewHolder
import app.databinding.SingleImageBinding
import com.bumptech.glide.Glide
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.stamp.StampBundle

class StampBundleAdapter(
    context: Context
) : ClickableBindingAdapter<StampBundle, SingleImageBinding>(
    context,
    R.layout.list_item_stamp_bundle,
    15,
    false
) {
    /**
     * Starts at 0, so the first bundle shows as selected.
     */
    private var selectedPosition = 0
    override fun bind(
        holder: BindingViewHolder<SingleImageBinding>,
        binding: SingleImageBinding,
        item: StampBundle,
        position: Int,
    ) {
        Glide.with(binding.imageView).load(item.icon).into(binding.imageView)
        binding.root.setSelected(position == selectedPosition)
    }
    override fun handlePayloads(
        holder: DataBindingViewHolder<*>,
        binding: ViewDataBinding,
        item: Any?,
        payloads: List<*>,
    ): Boolean {
        val bindingItem = binding as SingleImageBinding
        val bundle = item as StampBundle
        // A Boolean payload carries only the new selection state
        for (payload in payloads) {
            // Payloads that are not Boolean are skipped, and true is returned whatever the
            // payloads hold.
            if (payload is Boolean) {
                bindingItem.root.setSelected(payload)
            }
        }
        return true
    }

    override fun onPress(position: Int) {
        listener?.onItemClick(getItem(position))
        // Pressing the selected bundle again still reaches the listener but sends no change
        // notifications.
        if (position == selectedPosition) {
            return
        }
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        // Example: selected 0, pressed 3, so row 3 gets true and row 0 gets false.
        notifyItemChanged(selectedPosition, true)
        notifyItemChanged(previousSelectedPosition, false)
    }

    class StampBundleClickListener(
        private val onItemClicked: (StampBundle) -> Unit,
    ) : ItemListener<StampBundle> {
        override fun onItemClick(item: StampBundle) {
            onItemClicked(item)
        }

        /**
         * Long clicks on a bundle are ignored.
         */
        override fun onItemLongClick(item: StampBundle) {}
    }
}
