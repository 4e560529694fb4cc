package jp.co.prirevia.join.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import jp.co.prirevia.join.R

/**
 * The chat room's notice over the message list while a voice recording is being slid away: let go
 * to cancel it.
 */
class CancelRecordingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        setText(R.string.join_release_to_cancel_recording)
    }
}
