/*
 * Turns a chat list view-type code into a new message view holder, either by inflating a layout or
 * by calling a holder's own creator. Each message kind has a positive and a negative code. For
 * creator-built holders, the positive code passes true and the negative code passes false to the
 * same creator. Case, call and event holders get the same layout and the listener whatever the
 * sign. 999 and -999 also yield text holders, and any other code throws.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import android.content.Context
import android.view.ViewGroup
import jp.co.prirevia.join.R
import app.client.core.presentation.conversation.messages.holders.AudioViewHolder
import app.client.core.presentation.conversation.messages.holders.CallViewHolder
import app.client.core.presentation.conversation.messages.holders.FileViewHolder
import app.client.core.presentation.conversation.messages.holders.ImageViewHolder
import app.client.core.presentation.conversation.messages.holders.MessageViewHolder
import app.client.core.presentation.conversation.messages.holders.PdfViewHolder
import app.client.core.presentation.conversation.messages.holders.StampViewHolder
import app.client.core.presentation.conversation.messages.holders.TextViewHolder
import app.client.core.presentation.conversation.messages.holders.VideoViewHolder
import lib.common.core.util.inflate

object ViewHolderFactory {

    /**
     * Only the message string is kept: the viewType argument reaches no field or super call, so
     * the code is visible only inside the message text.
     */
    class ViewHolderNotFoundException(error: String, viewType: Int) :
        Exception(error)

    private val TAG = ViewHolderFactory::class.java.simpleName

    @JvmStatic
    fun create(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        listener: MessageViewHolder.Listener
    ): MessageViewHolder {
        // A new message kind needs both of its signed codes listed here, or creating its holder
        // falls through to the exception below.
        return when (viewType) {
            -5 -> {
                // Only the case, call and event branches pass the listener on; the creator-built
                // holders here never receive it.
                CaseViewHolder(inflate(parent, R.layout.list_view_message_case), listener)
            }
            5 -> {
                CaseViewHolder(inflate(parent, R.layout.list_view_message_case), listener)
            }
            -1 -> {
                TextViewHolder.createView(context, parent, false)
            }
            1 -> {
                TextViewHolder.createView(context, parent, true)
            }
            -2 -> {
                ImageViewHolder.createView(context, parent, false)
            }
            2 -> {
                ImageViewHolder.createView(context, parent, true)
            }
            -4 -> {
                VideoViewHolder.createViewHolder(context, parent, false)
            }
            4 -> {
                VideoViewHolder.createViewHolder(context, parent, true)
            }
            -3 -> {
                AudioViewHolder.createViewHolder(context, parent, false)
            }
            3 -> {
                AudioViewHolder.createViewHolder(context, parent, true)
            }
            -9 -> {
                PdfViewHolder.createViewHolder(context, parent, false)
            }
            9 -> {
                PdfViewHolder.createViewHolder(context, parent, true)
            }
            -8 -> {
                FileViewHolder.createView(context, parent, false)
            }
            8 -> {
                FileViewHolder.createView(context, parent, true)
            }
            -7 -> {
                // Call and event holders inflate the same info layout, so both depend on the view
                // IDs that layout provides, such as the info, date, time and name text views.
                CallViewHolder(inflate(parent, R.layout.list_view_message_info), listener)
            }
            7 -> {
                CallViewHolder(inflate(parent, R.layout.list_view_message_info), listener)
            }
            -6 -> {
                EventViewHolder(inflate(parent, R.layout.list_view_message_info), listener)
            }
            6 -> {
                EventViewHolder(inflate(parent, R.layout.list_view_message_info), listener)
            }
            -10 -> {
                StampViewHolder.createView(context, parent, false)
            }
            10 -> {
                StampViewHolder.createView(context, parent, true)
            }
            // 999 and -999 fall back to plain text holders and follow the same sign-to-flag rule
            // as 1 and -1.
            999 -> {
                TextViewHolder.createView(context, parent, true)
            }
            -999 -> {
                TextViewHolder.createView(context, parent, false)
            }
            else -> {
                // No default holder is returned for an unknown code, so callers must only request
                // codes listed above or handle this exception.
                throw ViewHolderNotFoundException("The viewType: $viewType doesn't exist", viewType)
            }
        }
    }
}
