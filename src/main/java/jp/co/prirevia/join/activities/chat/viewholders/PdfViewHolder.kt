/*
 * Binds a PDF chat message as an underlined file name that opens the document when clicked. The
 * holder is its own main-thread coroutine scope through MainScope. Each bind cancels the previous
 * job and launches a new one. That job reads the file name from the message's JSON content on the
 * IO dispatcher, then sets the text and the click listener.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.underline
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import jp.co.prirevia.joindatabase.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.pdf.PdfMessageClickListener
import app.chat.message.MessageItem

class PdfViewHolder(itemView: View, listener: MessageViewHolder.MessageListener) :
    UserMessageViewHolder(itemView, listener),
    CoroutineScope by MainScope() {

    val mediaType: MediaType = MediaType.PDF

    /**
     * Job of the latest bind; the next bind cancels it, so an older message's name cannot
     * overwrite a newer one.
     */
    private var bindJob: Job? = null

    // Falls back to "file.pdf" when the content is not valid JSON or has no file name.
    private fun Message.getFileName(): String {
        val defaultFileName = "file.pdf"
        // For example, content {"filename":""} yields an empty string, and ifEmpty turns that into
        // "file.pdf" as well.
        return try {
            Gson().fromJson<Map<String, String>>(
                this.content, object : TypeToken<Map<String, String>>() {}.type
            )["filename"] ?: defaultFileName
        } catch (e: JsonSyntaxException) {
            defaultFileName
        }.ifEmpty { defaultFileName }
    }

    val messageText: TextView = itemView.findViewById(R.id.message_text_view)

    override fun bind(messageItem: MessageItem) {
        super.bind(messageItem)

        bindJob?.cancel()
        bindJob = launch {

            val message = messageItem.message

            messageText.underline()

            // Only the JSON parsing runs on IO; the text assignment resumes on the main thread.
            messageText.text = withContext(Dispatchers.IO) { message.getFileName() }

            messageText.setOnClickListener(PdfMessageClickListener(this@PdfViewHolder, message))
        }
    }

    override val longClickTarget: View
        get() = messageText
}
