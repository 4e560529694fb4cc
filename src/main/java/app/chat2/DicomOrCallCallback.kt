/*
 * Handles a LiveEvent payload by the branch set at construction. Branch 0 expects a pair of tenant
 * id and study id from the chat screen, opens the DICOM viewer for it and records an analytics
 * event. Any other branch expects a list of ids from the call invite screen and starts a call with
 * them.
 */
package app.chat2

import android.content.Intent
import app.messages.LiveEvent
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity

class DicomOrCallCallback(
    val activity: BaseActivity,
    val branch: Int,
) : LiveEvent.ClickCallback<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val viewerActivity = activity as ChatActivity
                value as Pair<*, *>
                val tenantId = value.first as String
                val dicomStudyId = value.second as String
                viewerActivity.startActivity(
                    Intent(viewerActivity, DicomViewerActivity::class.java)
                        .putExtra("extra_dicom_study_id", dicomStudyId)
                        .putExtra("extra_tenant_id", tenantId)
                )
                viewerActivity.trackEvent("dicom_message_opened")
            }
            else -> {
                val inviteActivity = activity as CallInviteActivity
                val ids = value as List<String>?
                if (ids != null) {
                    // The call is audio only when the invite's call type equals the AUDIO
                    // constant's name; any other value starts a video call.
                    if (inviteActivity.callType == RtcMediaType.AUDIO.name) {
                        CallActivity.startAudio(inviteActivity, ids, inviteActivity.viewModel.roomId)
                    } else {
                        CallActivity.startVideo(inviteActivity, ids, inviteActivity.viewModel.roomId)
                    }
                    inviteActivity.finish()
                }
            }
        }
    }
}
