/*
 * Holds the single text view of a section header row, which ForwardAdapter fills with the chat
 * type label and count.
 */
package jp.co.prirevia.join.activities.chat.forward

import android.view.View
import android.widget.TextView
import app.inject.chat.ForwardViewHolder
import jp.co.prirevia.join.R

class HeaderViewHolder(itemView: View) : ForwardViewHolder(itemView) {
    val chatTypeView: TextView = itemView.findViewById(R.id.chat_type)
}
