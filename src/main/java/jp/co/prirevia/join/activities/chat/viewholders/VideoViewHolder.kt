/*
 * Shows a video message as a thumbnail with a play button and a duration badge; tapping the
 * thumbnail sends the message to the listener as VIDEO media. bind loads the thumbnail, reads the
 * duration from the message's JSON content and formats it as minutes and seconds.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonSyntaxException

import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setSafeClickListener
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.chat.room.media.MediaType

import app.chat.message.MessageItem

import jp.co.prirevia.join.activities.chat.StringMapTypeToken

import com.google.gson.Gson

class VideoViewHolder(itemView: View, listener: MessageViewHolder.MessageListener) :
    UserMessageViewHolder(itemView, listener) {
    private val mediaType = MediaType.VIDEO
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val playButton: ImageView = itemView.findViewById(R.id.play_button)
    private val durationView: TextView = itemView.findViewById(R.id.duration)

    override val longClickTarget = imageView

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        val message = messageItem.message
        // With no thumbnail, bind clears any image Glide placed earlier, hides the play button and
        // duration, and removes the click listener before returning, so a recycled row shows
        // nothing stale.
        val urlString = message.thumbnail.takeIf { !it.isNullOrEmpty() } ?: run {
            Glide.with(itemView.context).clear(imageView)
            playButton.setVisible(false)
            durationView.text = ""
            durationView.setVisible(false)
            imageView.setOnClickListener(null)
            return
        }
        Glide.with(itemView.context)
            .load(urlString)
            .placeholder(R.drawable.video_load_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)

        playButton.show()

        // Duration in seconds, read from the message's JSON content
        val duration = try {
            (Gson()
                .fromJson(
                    message.content,
                    StringMapTypeToken().type
                ) as Map<*, *>)["duration"] as String?
        } catch (e: JsonSyntaxException) {
            // Malformed JSON yields null here; a null, missing or non-numeric duration then
            // becomes 0.
            null
        }?.toLongOrNull() ?: 0L

        durationView.text = when {
            // A zero duration gives empty text, which also hides the badge below.
            duration == 0L -> ""
            else -> {
                // Whole minutes first, then the remainder, e.g. 125 seconds gives 2 minutes and 5
                // seconds, shown as 2:05.
                val minutes = duration / TimeUnit.MINUTES.toSeconds(1)
                val seconds = duration - TimeUnit.MINUTES.toSeconds(1) * minutes
                String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
            }
        }
        durationView.setVisible(durationView.text.isNotEmpty())

        imageView.setSafeClickListener {
            listener.onMediaClick(mediaType, message)
        }
    }
}
