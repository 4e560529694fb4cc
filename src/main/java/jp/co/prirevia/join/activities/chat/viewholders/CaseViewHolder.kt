/*
 * Renders a chat message that carries a serialized emergency case as a card, and opens the case
 * detail screen when the card or its open button is tapped. bind decodes the message content into
 * emgCase. It then launches a main-thread coroutine that picks a title from the message content
 * type and fills the labelled rows through bindLabel. Registrations show tenant, ER type, sex, age
 * and NIHSS. Updates add weight, patient type, onset and note, and a transfer out of the current
 * group shows only the tenant.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.parseAsHtml
import animation.factory.SerializationUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.xmpp.asmack.packetextension.EmgCaseTransfer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.message.MessageItem

class CaseViewHolder(itemView: View, listener: MessageViewHolder.MessageListener): MessageViewHolder(itemView, listener) {
    /**
     * Set by bind and read by onEmgCaseSelected, which hands it to the detail screen.
     */
    lateinit var emgCase: EmgCase
    val bubbleBackground = itemView.findViewById<ConstraintLayout>(R.id.bubble_background)
    val titleView = itemView.findViewById<TextView>(R.id.case_title)
    val tenantView = itemView.findViewById<TextView>(R.id.case_tenant)
    val erTypeView = itemView.findViewById<TextView>(R.id.case_er_type)
    val genderView = itemView.findViewById<TextView>(R.id.case_gender)
    val ageView = itemView.findViewById<TextView>(R.id.case_age)
    val nihssView = itemView.findViewById<TextView>(R.id.case_nihss)
    val weightView = itemView.findViewById<TextView>(R.id.case_weight)
    val patientTypeView = itemView.findViewById<TextView>(R.id.case_patient_type)
    val onsetView = itemView.findViewById<TextView>(R.id.case_onset)
    val noteView = itemView.findViewById<TextView>(R.id.case_note)
    val userView = itemView.findViewById<TextView>(R.id.case_user)
    val openButton = itemView.findViewById<TextView>(R.id.case_open)
    /**
     * Same view as bubbleBackground, exposed as the long-click target.
     */
    val clipView: ConstraintLayout? = bubbleBackground

    /**
     * Label coroutine from the latest bind; it is cancelled on the next bind so an earlier job
     * cannot write into views recycled for another message.
     */
    private var labelJob: Job? = null

    /**
     * Medium date with short time in the default locale, used only for the onset row.
     */
    val dateFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * Writes "TITLE: value" with the title upper-cased in the default locale, or "TITLE: -" when
     * value is null or empty. Only null hides the view when hideWhenNull is set, so an empty
     * string still shows the dash.
     */
    fun bindLabel(titleId: Int, value: String?, view: TextView, hideWhenNull: Boolean) {
        val title = itemView.context.getString(titleId).uppercase(Locale.getDefault())
        view.text = if (value.isNullOrEmpty()) {
            "$title: -"
        } else {
            "$title: $value"
        }
        if (value == null && hideWhenNull) {
            view.hide()
        } else {
            view.show()
        }
    }

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)
        labelJob?.cancel()
        bubbleBackground.clipToOutline = true
        // If the content does not decode to an EmgCase, bind returns here, before the user line
        // and click listeners are set.
        emgCase = SerializationUtils.deserialize(messageItem.message.content) as? EmgCase ?: return

        labelJob = CoroutineScope(Dispatchers.Main).launch {
            var outOfGroupTransfer = false
            // A null or unknown content type, an undecodable transfer or a missing chat_id ends
            // the coroutine and leaves the title and rows as they were.
            val caseTitle = messageItem.message.contentType?.let {
                when (it) {
                    "case/register" -> {
                        R.string.join_case_registered
                    }
                    "case/update" -> {
                        R.string.join_case_updated
                    }
                    "case/transfer" -> {
                        // The same content bytes are decoded again, this time as EmgCaseTransfer,
                        // off the main thread.
                        withContext(Dispatchers.Default) {
                            SerializationUtils.deserialize(messageItem.message.content) as? EmgCaseTransfer
                        }?.let { transfer ->
                            val chatId = messageItem.extras?.get("chat_id") as? String ?: return@launch
                            // When the chat showing this message is the transfer's host group, the
                            // case moved out of it, so the tenant-only layout is used.
                            if (chatId == transfer.hostGroupId) {
                                outOfGroupTransfer = true
                                R.string.join_case_transfer_to_another_group
                            } else {
                                R.string.join_case_transfer_from_another_group
                            }
                        } ?: return@launch
                    }
                    else -> return@launch
                }
            } ?: return@launch

            val patientId = emgCase.patientId ?: ""
            // The resource string receives the patient id wrapped in bold tags and is then parsed
            // as HTML; a missing id gives an empty bold span.
            val titleText = itemView.context.getString(caseTitle).format("<b>$patientId</b>")
            titleView.text = titleText.parseAsHtml()

            // A transfer to another group only shows the tenant.
            if (outOfGroupTransfer) {
                listOf(erTypeView, genderView, ageView, nihssView, weightView, patientTypeView, onsetView, noteView).forEach {
                    it.hide()
                }
                bindLabel(R.string.tenant, emgCase.tenantName, tenantView, true)
            } else {
                val isUpdate = messageItem.message.contentType == "case/update"
                // The value indexes the er_type string array; getOrNull turns an out-of-range
                // index into null, so the row shows "-" and is hidden only on updates.
                val erType = emgCase.emgType?.toLong()?.toInt()?.let {
                    itemView.context.resources.getStringArray(R.array.er_type).getOrNull(it)
                }
                val sexType = emgCase.sex?.toLong()?.toInt()?.let {
                    itemView.context.resources.getStringArray(R.array.sex).getOrNull(it)
                }
                bindLabel(R.string.tenant, emgCase.tenantName, tenantView, true)
                // hideWhenNull follows isUpdate, so on a registration these rows stay visible with
                // "-" for missing values.
                bindLabel(R.string.er_type, erType, erTypeView, isUpdate)
                bindLabel(R.string.sex, sexType, genderView, isUpdate)
                bindLabel(R.string.age, emgCase.age, ageView, isUpdate)
                bindLabel(R.string.nihss, emgCase.nihss, nihssView, isUpdate)

                if (isUpdate) {
                    bindLabel(R.string.weight, emgCase.weight, weightView, true)
                    bindLabel(
                        R.string.patient_type,
                        emgCase.patientType?.toLong()?.toInt()?.let {
                            itemView.context.resources.getStringArray(R.array.patient_type).getOrNull(it)
                        },
                        patientTypeView,
                        true
                    )
                    bindLabel(
                        R.string.on_set_lkw,
                        emgCase.onSet?.let { dateFormat.format(Date(it.toLong() * 1000)) },
                        onsetView,
                        true
                    )
                    bindLabel(R.string.note, emgCase.contact, noteView, true)
                } else {
                    // Registrations hide the update-only rows, which a recycled view may still be
                    // showing.
                    listOf(weightView, patientTypeView, onsetView, noteView).forEach {
                        it.hide()
                    }
                }
            }
        }

        // Set outside the coroutine, so the author line and tap handlers apply as soon as emgCase
        // decodes, even if the coroutine returns early.
        val userText = itemView.context
            .getString(R.string.join_case_by)
            .format(messageItem.userName)
        userView.text = userText

        bubbleBackground.setOnClickListener {
            onEmgCaseSelected()
        }

        openButton.setOnClickListener {
            onEmgCaseSelected()
        }
    }

    /**
     * Long clicks are turned off for case cards.
     */
    override val isLongClickEnabled: Boolean get() { return false }

    override val longClickTarget: View? get() { return clipView }

    /** Opens the case on the case screen. */
    private fun onEmgCaseSelected() {
        itemView.context.startActivity(
            Intent(itemView.context, CaseDetailActivity::class.java).putExtra("existing_case", emgCase)
        )
    }
}
