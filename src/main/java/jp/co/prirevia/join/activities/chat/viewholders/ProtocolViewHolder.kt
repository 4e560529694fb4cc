/*
 * Renders a chat message that carries an emergency protocol case as a card. bind runs the shared
 * row binding and deserializes the message content into an EmergencyEvent. It fills the patient
 * title, tenant, protocol, date and author lines from that event. It then wires the card and its
 * open link to listeners built from this holder and the event.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import animation.factory.SerializationUtils

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import jp.co.prirevia.xmpp.tracker.EmergencyEvent

import app.chat.message.MessageItem

import app.chat.pdf.ProtocolClickListener
import app.chat.pdf.ProtocolOpenListener

class ProtocolViewHolder(itemView: View, listener: MessageViewHolder.MessageListener) :
    MessageViewHolder(itemView, listener) {
    private val bubbleBackground: ConstraintLayout = itemView.findViewById(R.id.bubble_background)
    private val titleView: TextView = itemView.findViewById(R.id.case_title)
    private val tenantView: TextView = itemView.findViewById(R.id.case_tenant)
    private val protocolView: TextView = itemView.findViewById(R.id.case_protocol)
    private val dateView: TextView = itemView.findViewById(R.id.case_date)
    private val userView: TextView = itemView.findViewById(R.id.case_user)
    private val openView: TextView = itemView.findViewById(R.id.case_open)
    private val dateFormat by lazy { DateFormat.getDateTimeInstance(2, 3) }

    override val isLongClickEnabled = false
    override val longClickTarget = bubbleBackground

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        bubbleBackground.clipToOutline = true
        // A null result ends bind after the base binding, before any case field or click listener
        // is set.
        val event =
            SerializationUtils.deserialize(messageItem.message.content) as EmergencyEvent? ?: return

        val patientId = event.patientId
        val tenantName = event.tenantName
        val code = event.code
        // A code with no matching protocol gives a null description, which setLabel shows as a
        // dash.
        val protocolEvent = EmergencyProtocol.findEvent(code.toInt())
        val description = protocolEvent
            ?.let { itemView.context.getString(it.localisedDescriptionResId) }
        // The event time stamp is in seconds
        val date = event.timeStamp?.let {
            // Scaled to milliseconds for Date, e.g. 90 becomes 90_000.
            dateFormat.format(Date(it.toLong() * 1_000))
        }

        val format = itemView.context
            .getString(R.string.join_protocol_added)
        // The ID is wrapped in bold tags before formatting, and the whole string is then parsed as
        // HTML, so only the ID renders bold.
        titleView.text = HtmlCompat.fromHtml(
            format
                .format("<b>$patientId</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        setLabel(R.string.tenant, tenantName, tenantView, true)
        setLabel(R.string.join_protocol, description, protocolView, false)
        setLabel(R.string.search_date, date, dateView, false)
        val string = itemView.context.getString(R.string.join_case_by)
        userView.text = String.format(string, messageItem.userName)
        bubbleBackground.setOnClickListener(ProtocolClickListener(this, event))
        openView.setOnClickListener(ProtocolOpenListener(this, event))
    }

    private fun setLabel(
        titleId: Int,
        text: String?,
        view: TextView,
        hideWhenEmpty: Boolean
    ) {
        // Gives 'TITLE: text' with the label uppercased in the default locale, or 'TITLE: -' for
        // null or empty text. The view is hidden only when that text is empty and hideWhenEmpty is
        // set, so of the three labels only the tenant can disappear.
        val title = itemView.context
            .getString(titleId)
            .uppercase(Locale.getDefault())
        view.text = when {
            text.isNullOrEmpty() -> "$title: -"
            else -> "$title: $text"
        }
        when {
            text.isNullOrEmpty() && hideWhenEmpty -> view.hide()
            else -> view.show()
        }
    }
}
