/*
 * Opens the case timestamp registration screen on click, passing the current chat's jid as the
 * group chat identifier extra.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationActivity

class TimestampRegistrationListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Unit> {
    override fun onChanged(event: Unit) {
        activity.startActivity(
            Intent(activity, CaseTimestampRegistrationActivity::class.java)
                .putExtra("group_chat_identifier", activity.chat.jid)
        )
    }
}
