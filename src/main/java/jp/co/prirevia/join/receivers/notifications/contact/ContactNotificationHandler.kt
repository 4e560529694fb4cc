/*
 * Routes a notification intent by its "NOTIFICATION_TYPE" extra. A contact update passes the user
 * id, contact id and contact flag to UpdateContactUseCase. A label update passes the contact,
 * label and assignment data to the repository held by the injected ContactSource. Each update is
 * launched in its own coroutine on Dispatchers.Default, so handleIntent returns before the update
 * completes.
 */
package jp.co.prirevia.join.receivers.notifications.contact

import android.content.Context
import android.content.Intent
import app.notifications.NotificationConfigurator
import contact.data.ContactSource
import jp.co.prirevia.join.domain.usecase.contact.UpdateContactUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class ContactNotificationHandler @Inject constructor(
    val updateContactUseCase: UpdateContactUseCase,
    val updateContactLabelUseCase: ContactSource
) : NotificationConfigurator() {
    override fun handleIntent(context: Context, intent: Intent) {
        // A missing or unlisted type matches no branch, and the intent is ignored.
        when (intent.getStringExtra("NOTIFICATION_TYPE")) {
            "NOTIFICATION_TYPE_CONTACT_UPDATED" -> {
                // The update is dropped without a user id; the contact id is optional and may be
                // passed on as null.
                val userId = intent.getStringExtra("user_id") ?: return
                val contactId = intent.getStringExtra("contact_id")
                // An absent "is_contact" extra reads as false.
                val isContact = intent.getBooleanExtra("is_contact", false)
                // The scope is created per call and kept nowhere, so nothing here waits for or
                // cancels the update.
                CoroutineScope(Dispatchers.Default).launch {
                    updateContactUseCase.updateContact(userId, contactId, isContact)
                }
            }
            "NOTIFICATION_TYPE_CONTACT_LABEL_UPDATED" -> {
                // All three label extras are required, and a missing one drops the whole
                // notification.
                val contactId = intent.getStringExtra("contact_id") ?: return
                val labelId = intent.getStringExtra("label_id") ?: return
                val labelName = intent.getStringExtra("label_name") ?: return
                // An absent "assigned" extra reads as false.
                val assigned = intent.getBooleanExtra("assigned", false)
                CoroutineScope(Dispatchers.Default).launch {
                    updateContactLabelUseCase.contactRepository.updateNotice(
                        contactId,
                        labelId,
                        labelName,
                        assigned
                    )
                }
            }
        }
    }

    override val channelId: String get() {
        return "ACTION_CONTACT_UPDATE_NOTIFICATION"
    }

}
