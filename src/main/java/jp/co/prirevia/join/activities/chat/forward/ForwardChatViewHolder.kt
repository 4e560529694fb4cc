/*
 * Holds the views of one chat row and turns a ForwardStatus into the label, colours, progress
 * display and clickability of its send control.
 */
package jp.co.prirevia.join.activities.chat.forward

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.inject.chat.ForwardViewHolder
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.setVisible

class ForwardChatViewHolder(
    itemView: View,
    val sendClickListener: (String, Boolean) -> Unit,
) : ForwardViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(R.id.name)
    val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    val sendLayout: ConstraintLayout = itemView.findViewById(R.id.send_layout)
    val sendButton: TextView = itemView.findViewById(R.id.send)
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

    /**
     * Each status sets every property it touches, so a recycled row keeps nothing from its
     * previous status.
     */
    fun updateStatus(status: ForwardStatus) {
        sendButton.text = when (status) {
            ForwardStatus.DEFAULT -> itemView.context.getString(R.string.send)
            ForwardStatus.SENT -> itemView.context.getString(R.string.sent)
            ForwardStatus.RETRY -> itemView.context.getString(R.string.retry)
            // The text is empty while sending because the progress bar replaces the button, as set
            // below.
            ForwardStatus.SENDING -> ""
            // DISABLED shows the same label as DEFAULT; it differs only in colour and
            // clickability.
            ForwardStatus.DISABLED -> itemView.context.getString(R.string.send)
        }
        // SENT and DISABLED get the grey look, while DEFAULT, RETRY and SENDING get the primary
        // colour with a red border.
        if (status == ForwardStatus.SENT || status == ForwardStatus.DISABLED) {
            sendButton.setTextColor(itemView.context.resources.getColor(R.color.grey_of_darkness))
            sendLayout.setBackgroundResource(R.drawable.background_white_grey_border)
        } else {
            sendButton.setTextColor(itemView.context.resources.getColor(R.color.primary_color))
            sendLayout.setBackgroundResource(R.drawable.background_white_red_border)
        }


        sendButton.setVisible(status != ForwardStatus.SENDING)
        progressBar.setVisible(status == ForwardStatus.SENDING)
        // Only DEFAULT and RETRY allow a tap, so a row that is sending, sent or disabled cannot be
        // tapped.
        sendLayout.isClickable = status == ForwardStatus.DEFAULT || status == ForwardStatus.RETRY
    }
}
