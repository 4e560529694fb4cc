/*
 * Handles notification quick actions on a background worker: replying to a chat, accepting a case
 * invitation or rejecting one, picked by an integer "action" extra. Dagger injects the message
 * service and invitation and case use cases in onCreate, before any work runs. Each branch reads
 * its ids from the intent, blocks the worker with runBlocking while the network call finishes,
 * then reports the outcome in a toast. The notification is dismissed through
 * NotificationManagerCompat.
 */
package jp.co.prirevia.join.service

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.JobIntentService
import dagger.android.AndroidInjection as Injector
import result.hasData
import app.sync.ToastEvent
import animation.factory.DicomViewerModule.post
import app.cases.usecase.FetchCasesUseCase
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.util.notification.JoinNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.invitation.InvitationStatusFetcher
import app.invitation.SendInvitation
import javax.inject.Inject
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput as RemoteInputs

class QuickActionService : JobIntentService() {

    @Inject
    lateinit var messageService: MessageApplicationService

    @Inject
    lateinit var acceptInvitationUseCase: SendInvitation

    @Inject
    lateinit var rejectInvitationUseCase: InvitationStatusFetcher

    @Inject
    lateinit var refreshOpenCasesUseCase: FetchCasesUseCase


    companion object {

        /**
         * Unique job ID for this service.
         */
        const val JOB_ID = 0

        /**
         * Callers run on Dispatchers.IO, so this switches to the main thread, where Android
         * expects toasts to be shown.
         */
        private suspend fun QuickActionService.showToast(@StringRes res: Int) {
            withContext(Dispatchers.Main) {
                val msg = baseContext.getString(res)
                Toast.makeText(baseContext, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        // A missing or non-Int extra gives null, which matches no branch, so the intent is
        // ignored; values other than 0, 2 and 3 are ignored too.
        val action: Int? = intent.getSerializableExtra("action") as? Int
        when (action) {
            // Reply to a chat message from the notification
            0 -> {
                val remoteInputResults: Bundle? = RemoteInputs.getResultsFromIntent(intent)
                // Any CharSequence is converted to a plain String; a missing reply leaves text
                // null and nothing is sent.
                val text = remoteInputResults?.getCharSequence("input_reply")?.toString()
                val roomJid: String? = intent.getStringExtra("chat_jid")
                if (roomJid != null && text != null) {
                    // Blocks the worker thread until the send returns, so the toast is decided
                    // before onHandleWork ends.
                    runBlocking {
                        val response = withContext(Dispatchers.IO) {
                            messageService.sendTextMessage(roomJid, text)
                        }

                        val toastMessage: String = if (response.isSuccess()) {
                            baseContext.getString(R.string.message_sent_successfully)
                        } else {
                            baseContext.getString(R.string.join_error_notification_chat)
                        }

                        // The toast text is already resolved here, so a failure still reports
                        // something to the user.
                        post(ToastEvent(this@QuickActionService, toastMessage))
                    }
                }
                // The reply notification is cancelled whether or not the send succeeded, and even
                // when no text or chat jid was present.
                val notificationId: Int? = intent.getSerializableExtra("notification_id") as? Int
                notificationId?.let {
                    NotificationManagerCompat.from(baseContext).cancel(it)
                }
            }
            // Accept a case invitation
            2 -> {
                val invitationId: String? = intent.getStringExtra("invitation_id")
                invitationId?.let {
                    // Blocks the worker thread until the invitation result is handled, so this
                    // work item does not end early.
                    runBlocking(Dispatchers.IO) {
                        val response = acceptInvitationUseCase.invite(invitationId)

                        // Only on success is the notification dismissed and the case list
                        // refreshed; on failure the notification stays so the user can retry.
                        if (response.hasData()) {
                            val notificationId: Int? = intent.getSerializableExtra("notification_id") as? Int
                            notificationId?.let {
                                NotificationManagerCompat.from(baseContext).cancel(it)
                            }
                            showToast(R.string.join_notification_feedback_joined_group)
                            refreshOpenCasesUseCase.getCases()
                        } else {
                            showToast(R.string.err_msg_unknown_error)
                        }
                    }
                }
            }
            // Reject a case invitation
            3 -> {
                val invitationId: String? = intent.getStringExtra("invitation_id")
                invitationId?.let {
                    runBlocking(Dispatchers.IO) {
                        // The call goes through the fetcher's invitationRepository rather than a
                        // method on the use case itself.
                        val response = rejectInvitationUseCase.invitationRepository.resetProgress(invitationId)

                        if (response.hasData()) {
                            val notificationId: Int? = intent.getSerializableExtra("notification_id") as? Int
                            notificationId?.let {
                                NotificationManagerCompat.from(baseContext).cancel(it)
                            }
                            showToast(R.string.join_notification_feedback_rejected_invitation)
                            // Besides the single notification, this also cancels the notification
                            // whose id is JoinNotification.Group.INVITATION.id, and does so only
                            // after a successful response.
                            NotificationManagerCompat.from(baseContext).cancel(JoinNotification.Group.INVITATION.id)
                        } else {
                            showToast(R.string.err_msg_unknown_error)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        // The @Inject fields are lateinit and read in onHandleWork, so injection has to finish
        // before the service starts handling work.
        Injector.inject(this)
        super.onCreate()
    }

}
