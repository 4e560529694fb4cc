/*
 * Shows each Stamp as an image that Glide loads from its icon. Clicks and long clicks go to
 * caller-supplied lambdas through StampClickListener.
 */
package stamp.presentation

import android.content.Context
import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import app.databinding.ImageOnlyBinding
import com.bumptech.glide.Glide
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.stamp.Stamp

/**
 * Adapter for displaying stamps.
 */
class StampAdapter(context: Context) : ClickableBindingAdapter<Stamp, ImageOnlyBinding>(
    context,
    R.layout.list_item_stamp,
    14,
    true
) {

    override fun bind(
        holder: BindingViewHolder<ImageOnlyBinding>,
        binding: ImageOnlyBinding,
        item: Stamp,
        position: Int,
    ) {
        // Each bind loads the current item's icon into the recycled thumbnail view, so the image
        // follows the item bound at this position.
        Glide.with(binding.thumbnail).load(item.icon).into(binding.thumbnail)
    }

    /**
     * Both callbacks get the pressed stamp as it is, with no filtering, and long clicks go to the
     * second lambda.
     */
    class StampClickListener(
        private val onItemClicked: (Stamp) -> Unit,
        private val onItemLongClicked: (Stamp) -> Unit,
    ) : ItemListener<Stamp> {
        override fun onItemClick(item: Stamp) {
            onItemClicked(item)
        }

        override fun onItemLongClick(item: Stamp) {
            onItemLongClicked(item)
        }
    }
}
