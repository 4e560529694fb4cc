package jp.co.prirevia.join.activities.chat.viewholders

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.co.prirevia.join.R
import app.chat.message.MessageItem

class StampViewHolder(
    itemView: View,
    listener: MessageViewHolder.MessageListener
) : UserMessageViewHolder(itemView, listener) {

    private val stampImageView: ImageView = itemView.findViewById(R.id.image_view)
    private val stampTargetView: View = stampImageView
    override val longClickTarget get() = stampTargetView

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        // Bind clears the stamp view and stops here when extras are null or hold no stamp URI, so no Glide load is started.
        val uri: Uri = messageItem.extras
            ?.getParcelable<Uri>("extra_stamp_uri")
            ?.let { it as? Uri } ?: run {
                Glide.with(itemView.context).clear(stampImageView)
                stampImageView.setImageDrawable(null)
                return
            }
        // The load is tied to the item view's context and goes into the stamp image view.
        Glide.with(itemView.context)
            .load(uri)
            .into(stampImageView)
    }
}
