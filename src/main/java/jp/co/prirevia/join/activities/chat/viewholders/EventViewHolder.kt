/*
 * Shows a chat message whose content deserialises to an emergency event as one info text. The text
 * holds an optional localised event description, then the patient ID in smaller type, then an
 * optional date-time. After that, the listener fills the sender line under a "registered by"
 * label.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.xmpp.tracker.EmergencyEvent
import app.client.core.presentation.conversation.messages.holders.MessageViewHolder
import app.client.core.domain.model.Message
import lib.common.core.util.ContentSerialiser
import lib.common.core.util.setUp
import java.text.DateFormat
import java.util.Date

class EventViewHolder(itemView: View, private val listener: MessageViewHolder.Listener) : MessageViewHolder(itemView) {

    private val dateFormat by lazy { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) }

    private val infoTextView = itemView.findViewById<TextView>(R.id.info_text_view)

    init {
        dateTextView = itemView.findViewById(R.id.date_text_view)
        timeTextView = itemView.findViewById(R.id.time_text_view)
        nameTextView = itemView.findViewById(R.id.name_text_view)
        nameTextView.setUp()
    }

    override fun bind(message: Message) {
        // If the content does not deserialise, the method returns without touching any view.
        ContentSerialiser.deserialise<EmergencyEvent>(message.content)?.let {

            val builder = StringBuilder()
            EmergencyProtocol.findEvent(it.code)?.let { emergencyEvent ->
                builder.append(itemView.context.getString(emergencyEvent.localisedDescriptionResId)).appendln()
            }

            // Span offsets come from the untrimmed builder, so the end falls just after the line
            // break that follows the ID.
            val patientIdStartPos = builder.length
            builder.append(it.patientId).appendln()

            val patientIdEndPos = builder.length
            it.timeStamp?.let { timeStamp ->
                builder.append(dateFormat.format(Date(timeStamp.toLong() * 1000))).appendln()
            }

            infoTextView.text = SpannableString(builder.trim()).apply {
                setSpan(
                    RelativeSizeSpan(0.7f),
                    patientIdStartPos,
                    patientIdEndPos.coerceAtMost(length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            listener.showSenderInfo(message.sender, itemView.context.getString(R.string.registered_by), null, null, message.id, nameTextView)
        }
    }
}
