/*
 * Binds an exam message into a user-message bubble. It decodes the message content into a
 * MediaPayload, picks a label and an icon from its type, and fills the date and tenant lines from
 * the item's extras. The base bind runs first. Then click listeners for the bubble and the open
 * link are attached, each built from this holder and the message.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import app.chat.pdf.ExamClickListener
import app.chat.pdf.ExamOpenClickListener
import app.chat.message.MessageItem
import message.payload.MediaPayload

class ExamViewHolder(
    view: View,
    contentListener: MessageViewHolder.MessageListener
) : UserMessageViewHolder(view, contentListener) {

    val mediaType: MediaType = MediaType.EXAM

    private val bubbleBackground = view.findViewById<ConstraintLayout>(R.id.bubble_background)

    private val examIconView: ImageView = view.findViewById(R.id.exam_icon)
    private val examTypeView: TextView = view.findViewById(R.id.exam_type)
    private val examDateView: TextView = view.findViewById(R.id.exam_date)
    private val examTenantView: TextView = view.findViewById(R.id.exam_tenant)
    private val examOpenView: TextView = view.findViewById(R.id.exam_open)

    private val bubbleView: View? = bubbleBackground
    override val longClickTarget get() = bubbleView
    override val isLongClickEnabled: Boolean = false

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        val message = messageItem.message
        val mediaPayload = MediaPayload(message.content)
        // The type is compared with string resources, so a match depends on the loaded resources.
        // Any other value, including an unknown type, gets the OML label and the tube icon.
        val (examTypeTextId, examIconId) = when (mediaPayload.xcaType) {
            itemView.context.resources.getString(R.string.OML) -> {
                R.string.select_oml to R.drawable.ic_tube_outlined
            }
            itemView.context.resources.getString(R.string.OMP) -> {
                R.string.select_omp to R.drawable.ic_capsules_outlined
            }
            else -> { // fallback to OML
                R.string.select_oml to R.drawable.ic_tube_outlined
            }
        }
        examIconView.setImageResource(examIconId)
        // Each space-separated word of the label gets its first character upper-cased, and the
        // rest is left as it is. For example, "exam result" becomes "Exam Result".
        examTypeView.text = itemView.context.getString(examTypeTextId).split(" ")
            .joinToString(separator = " ", transform = String::capitalize)
        // If the extras bundle is null or has no date key, "-" is shown. The tenant line below
        // works the same way.
        examDateView.text = itemView.context.getString(
            R.string.join_exam_date,
            messageItem.extras?.getString("arg_exam_date") ?: "-"
        )
        examTenantView.text = itemView.context.getString(
            R.string.join_exam_tenant_name,
            messageItem.extras?.getString("arg_exam_tenant_name") ?: "-"
        )
        // Listeners are set again on every bind, so a recycled holder replaces the listeners from
        // its previous message.
        bubbleBackground.setOnClickListener(ExamClickListener(this, message))
        examOpenView.setOnClickListener(ExamOpenClickListener(this, message))
    }
}
