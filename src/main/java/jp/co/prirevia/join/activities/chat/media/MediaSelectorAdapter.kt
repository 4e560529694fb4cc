/*
 * Binds each MediaItem to a grid cell: a 240x240 Glide thumbnail, a minutes:seconds label for
 * videos that have a duration, and a 1-based selection badge. Selection state is kept outside the
 * adapter; bind asks the SelectionListener on every bind, so a cell only shows a change once it is
 * rebound.
 */
package jp.co.prirevia.join.activities.chat.media

import app.cases.adapter.BindingViewHolder
import app.cases.adapter.ClickableBindingAdapter
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.ItemBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show

/**
 * Binds images and videos to the thumbnail grid.
 */
class MediaSelectorAdapter(context: Context, private val selectionListener: MediaSelectorAdapter.SelectionListener) :
    ClickableBindingAdapter<MediaItem, ItemBinding>(context, R.layout.media_selector_item, 11, longClickable = true) {

    override fun bind(holder: BindingViewHolder<ItemBinding>, binding: ItemBinding, item: MediaItem, position: Int) {
        (binding as ItemBinding).let { view ->
            (item as MediaItem).let {
                // Load thumbnail and video duration
                val placeholderId = if (item is MediaItem.VideoItem) {
                    R.drawable.video_load_placeholder
                } else {
                    R.drawable.image_load_placeholder
                }
                Glide
                    .with(view.iconView.context)
                    .load(item.uri)
                    .placeholder(placeholderId)
                    .apply(RequestOptions().override(240, 240))
                    .into(view.iconView)
                (item as? MediaItem.VideoItem)?.duration?.let { duration ->
                    view.titleView.text = duration.div(1000).let {
                        // Duration is in milliseconds; for example 75500 becomes 75 seconds and
                        // shows as "1:15", while 5000 shows as "0:05".
                        val seconds = it % 60
                        "${it / 60}:${if (seconds < 10) "0$seconds" else "$seconds"}"
                    }
                    view.titleView.show()
                } ?: run {
                    // Images and videos without a duration hide the label, so a recycled cell
                    // never keeps an old time.
                    view.titleView.hide()
                }
                // Display selection order
                selectionListener.getSelectionOrder(position)?.let {
                    // The listener's order starts at 0, so the first selected item shows "1".
                    view.subtitleView.text = (it + 1).toString()
                    view.container.show()
                } ?: run {
                    // A null order means the item is not selected; hiding the badge clears any
                    // badge left on a recycled cell.
                    view.container.hide()
                }
            }
        }
    }

    interface SelectionListener {
        fun getSelectionOrder(position: Int): Int?
    }
}
