/*
 * Binds an image chat message by loading its thumbnail through Glide and opening the media on
 * click. A null or empty thumbnail shows a broken-image drawable. Otherwise the thumbnail is
 * wrapped in a CacheableGlideUrl and loaded with full disk caching and a loading placeholder.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.glide.transform.CacheableGlideUrl
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import app.chat.message.MessageItem

class ImageViewHolder(itemView: View, listener: MessageViewHolder.MessageListener) :
    UserMessageViewHolder(itemView, listener) {

    val mediaType: MediaType = MediaType.IMAGE

    val imageView: ImageView = itemView.findViewById(R.id.image_view)

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)

        val message = messageItem.message

        if (message.thumbnail.isNullOrEmpty())
            Glide.with(itemView.context)
                .load(R.drawable.image_broken_placeholder)
                .into(imageView)
        else {
            // Here the thumbnail is treated as a URL rather than as a local file.
            val url = CacheableGlideUrl(message.thumbnail)

            Glide.with(itemView.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_load_placeholder)
                .into(imageView)
        }

        // The click listener is set in both branches, so a broken thumbnail still reports IMAGE
        // and the message to the shared listener.
        imageView.setSafeClickListener {
            listener.onMediaClick(mediaType, message)
        }
    }

    override val longClickTarget: View
        get() = imageView
}
