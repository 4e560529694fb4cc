/*
 * Audio player view for a chat message, styled once at construction by the mine flag. It inflates
 * its layout, lets the base class set up its shared views, and reads mine from XML attributes. It
 * then uses that flag to pick the progress drawable, the tints and the text colours. The time
 * label is written by setTimeText as minutes:seconds.
 */
package jp.co.prirevia.join.activities.chat.controls

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.views.BasicAudioPlayerView
import java.util.Locale
import java.util.concurrent.TimeUnit

class AudioMessagePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicAudioPlayerView(context, attrs, defStyleAttr) {

    /**
     * Read only during init, so changing it after construction does not restyle the view.
     */
    var mine: Boolean = true

    init {
        View.inflate(context, R.layout.view_audio_player, this)

        setupBasicViews()

        val textView: TextView = findViewById(R.id.text_view)

        // Index 0 is the first attribute of the AudioPlayerView styleable and defaults to true
        // when absent; recycle runs even if reading throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView, 0, 0).apply {
            try {
                mine = getBoolean(0, true)
            } finally {
                recycle()
            }
        }

        val progressWidth = if (mine)
            R.drawable.seek_bar_progress_big_red
        else
            R.drawable.seek_bar_progress_big_gray

        audioProgressBar.progressDrawable = ResourcesCompat.getDrawable(
            context.resources,
            progressWidth,
            context.theme
        )

        val color = if (mine) R.color.white else R.color.primary_color

        audioPlayButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, color))

        val textColor = if (mine) R.color.white else R.color.message_text_received
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        durationTextView.setTextColor(ContextCompat.getColor(context, textColor))
        durationTextView.alpha = 0.6F
    }

    override fun setTimeText(durationMillis: Long, displayRemainingTime: Boolean) {
        // Splits milliseconds into whole minutes and leftover seconds, truncating, so 125000 ms
        // gives 2 minutes and 5 seconds, shown as 2:05.
        val minutesPlayed: Long = durationMillis / TimeUnit.MINUTES.toMillis(1)
        val secondsPlayed: Long =
            (durationMillis - TimeUnit.MINUTES.toMillis(1) * minutesPlayed) / TimeUnit.SECONDS.toMillis(1)
        durationTextView.text = String.format(
            Locale.getDefault(),
            "%d:%02d",
            minutesPlayed,
            secondsPlayed
        )
    }
}
