/*
 * Opens the case detail screen when the click event fires, passing the current chat's jid as the
 * case creation group identifier extra.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity

class CaseDetailListener(private val activity: ChatActivity) : LiveEvent.ClickCallback<Unit> {
    override fun onChanged(event: Unit) {
        activity.startActivity(
            Intent(activity, CaseDetailActivity::class.java)
                .putExtra("case_creation_group_identifier", activity.chat.jid)
        )
    }
}
