/*
 * Handles a LiveEvent payload in one of two ways, picked by the branch set at construction. Branch
 * 0 opens the case screen at its details destination for the case id in the payload. Any other
 * branch closes the call invite screen.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.presentation.evmeria.common.CaseScreen
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity

class ActivityBranchCallback(
    val activity: BaseActivity,
    val branch: Int,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // The cast throws unless the activity matches the branch, for example branch 0
                // given a call invite screen.
                val viewerActivity = activity as ChatActivity
                val caseId = value as String
                viewerActivity.startActivity(
                    Intent(viewerActivity, EvmeRiaActivity::class.java)
                        .putExtra("case_id", caseId)
                        .putExtra("start_destination", CaseScreen.DETAILS.path)
                )
            }
            else -> {
                val inviteActivity = activity as CallInviteActivity
                value as Unit?
                inviteActivity.finish()
            }
        }
    }
}
