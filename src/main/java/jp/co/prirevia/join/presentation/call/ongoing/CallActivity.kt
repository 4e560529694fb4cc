package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType

/**
 * The call screen, opened for an incoming or outgoing call with the call's status, media type, the
 * other participants and the group called (if any). The incoming-call notification and its
 * full-screen intent open it. Its call controls come with the calls part; until then it shows the
 * call's state.
 */
class CallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = intent.getSerializableExtra(EXTRA_CALL_STATUS) as? JoinCallStatus
        val mediaType = intent.getSerializableExtra(EXTRA_MEDIA_TYPE) as? RtcMediaType
        setTitle(
            when {
                status == JoinCallStatus.INCOMING && mediaType == RtcMediaType.VIDEO -> R.string.join_call_status_incoming_video_notification
                status == JoinCallStatus.INCOMING -> R.string.join_call_status_incoming_audio_notification
                else -> R.string.join_call_status_calling
            }
        )
    }

    /** The call's status as the screen was opened with it (its injector reads it). */
    fun getCallStatus(): JoinCallStatus? = intent.getSerializableExtra(EXTRA_CALL_STATUS) as? JoinCallStatus

    /** The call's media, audio or video (its injector reads it). */
    fun getMediaType(): RtcMediaType? = intent.getSerializableExtra(EXTRA_MEDIA_TYPE) as? RtcMediaType

    companion object {
        const val EXTRA_CALL_STATUS = "EXTRA_CALL_STATUS"
        const val EXTRA_MEDIA_TYPE = "EXTRA_MEDIA_TYPE"
        const val EXTRA_REMOTE_TENANTS = "EXTRA_REMOTE_TENANTS"
        const val EXTRA_GROUP_ID = "EXTRA_GROUP_ID"
        const val EXTRA_CALL_ID = "EXTRA_CALL_ID"

        /** Calls the given people (in the given group, if any), as the call invite screen starts a call. */
        fun startAudio(context: Context, userIds: List<String>, groupId: String?) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.AUDIO, userIds, groupId))

        fun startVideo(context: Context, userIds: List<String>, groupId: String?) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.VIDEO, userIds, groupId))

        /** Calls the given people, as the user screens, the call history and the call details start a call. */
        fun startAudioCall(context: Context, users: List<String>, groupId: String?) = startAudio(context, users, groupId)

        fun startVideoCall(context: Context, users: List<String>, groupId: String?) = startVideo(context, users, groupId)

        /** Joins the call [callId] (an ongoing group call) with audio. */
        fun startAudioCallWithCallId(context: Context, users: List<String>, callId: String) =
            context.startActivity(createIntent(context, JoinCallStatus.CALLING, RtcMediaType.AUDIO, users).putExtra(EXTRA_CALL_ID, callId))

        fun createIntent(
            context: Context,
            callType: JoinCallStatus,
            mediaType: RtcMediaType,
            remoteTenants: List<String>,
            callToGroupId: String? = null
        ): Intent = Intent(context, CallActivity::class.java)
            // Started from notifications and receivers, outside any activity task.
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(EXTRA_CALL_STATUS, callType)
            .putExtra(EXTRA_MEDIA_TYPE, mediaType)
            .putStringArrayListExtra(EXTRA_REMOTE_TENANTS, ArrayList(remoteTenants))
            .putExtra(EXTRA_GROUP_ID, callToGroupId)
    }
}
