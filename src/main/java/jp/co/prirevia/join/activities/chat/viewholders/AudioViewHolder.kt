/*
 * Binds an audio chat message to a player view: the player gets the message's server id and audio
 * URL, then the duration is parsed off the main thread from the message content and the player is
 * enabled only when it is positive. Each bind cancels the previous bind's coroutine, so a recycled
 * holder keeps no stale work.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.message.MessageItem
import jp.co.prirevia.join.activities.chat.controls.AudioMessagePlayerView
import jp.co.prirevia.join.views.BasicAudioPlayerView
import jp.co.prirevia.join.R
import java.util.concurrent.TimeUnit

class AudioViewHolder(itemView: View, private val audioListener: BasicAudioPlayerView.AudioListener, listener: MessageViewHolder.MessageListener) : UserMessageViewHolder(itemView, listener), CoroutineScope by MainScope() {

    private var audioPlayerView: AudioMessagePlayerView = itemView.findViewById<AudioMessagePlayerView>(R.id.player_view).apply {
        setListener(audioListener)
    }

    val playerView: AudioMessagePlayerView = audioPlayerView

    private var bindJob: Job? = null

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        // Cancelling first stops an earlier message's parse from updating this reused row.
        bindJob?.cancel()
        bindJob = launch {
            audioPlayerView.setData(messageItem.message.serverId, messageItem.message.audioUrl)
            val duration = try {
                withContext(Dispatchers.Default) {
                    val map: Map<String, String>? = Gson().fromJson(messageItem.message.content, object : TypeToken<Map<String, String>>() {}.type)
                    // Content such as {"duration":"12"} gives 12; a null map, missing key or
                    // non-numeric value ends as 0.
                    map?.get("duration")?.toLong() ?: 0L
                }
            } catch (e: JsonSyntaxException) {
                0L
            } catch (e: NumberFormatException) {
                0L
            }
            if (duration > 0L) {
                // The duration is in seconds, so 12 becomes 12 × 1000 = 12000 ms.
                audioPlayerView.duration = TimeUnit.SECONDS.toMillis(1) * duration
                audioPlayerView.setEnabled(true)
            }
        }
    }

    override val longClickTarget: View
        get() = playerView

}
