/*
 * Reacts to case-event notification intents by refreshing or removing the local copy of a case,
 * then reports the outcome to CaseObserver instances kept in a shared companion list. handleIntent
 * acts only when the notification type is the case-event value and all four extras are present,
 * and then runs on a new Default-dispatcher coroutine. Observers are always told that an update
 * started, but the rest is skipped when the event's user id matches the current user. A reopen
 * event fetches the case and reports a reopen. A close event removes the case entry and reports a
 * closure, and any other event fetches the case and reports an update.
 */
package jp.co.prirevia.join.receivers.notifications.evmeria

import android.content.Context
import android.content.Intent
import app.cases.usecase.CaseCreateUseCase
import app.cases.usecase.FetchCaseUseCase
import app.domain.provider.UserCurrentFetcher
import app.notifications.NotificationConfigurator
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/***
 * Notification handler for clinical case notifications
 */
@Singleton
class EvmeRiaNotificationHandler @Inject constructor(
    private val deleteCaseUseCase: CaseCreateUseCase,
    private val fetchCaseUseCase: FetchCaseUseCase,
    private val getLocalUserUseCase: UserCurrentFetcher,
) : NotificationConfigurator() {
    /***
     * Interface for clinical case observer
     */
    interface CaseObserver {
        fun onCaseUpdated(caseId: String, groupId: String, eventType: CaseEventType)
        fun onCaseReopened(caseId: String, groupId: String)
        fun onCaseClosed(caseId: String, groupId: String)
        fun onCaseUpdateStarted()
    }

    companion object {
        /**
         * CopyOnWriteArrayList lets observers be added or removed while the coroutine iterates,
         * because each forEach walks a snapshot.
         */
        private val observers = CopyOnWriteArrayList<CaseObserver>()

        /***
         * Add an observer to the case observer list
         */
        fun addObserver(observer: CaseObserver) {
            // Duplicates are ignored, so an observer registered twice is still notified once per
            // event.
            if (observers.contains(observer)) return
            observers.addIfAbsent(observer)
        }

        /***
         * Remove an observer from the case observer list
         */
        fun removeObserver(observer: CaseObserver): Boolean {
            // Returns false when the observer was not registered.
            return observers.remove(observer)
        }
    }

    override fun handleIntent(context: Context, intent: Intent) {
        val extraNotificationType =
            intent.getStringExtra("NOTIFICATION_TYPE")
        when (extraNotificationType) {
            "NOTIFICATION_TYPE_CASE_EVENT" -> {
                val caseId = intent.getStringExtra("EXTRA_CASE_ID") ?: return
                val eventType =
                    intent.getStringExtra("EXTRA_EVENT_TYPE") ?: return
                val userId = intent.getStringExtra("EXTRA_USER_ID") ?: return
                val groupId = intent.getStringExtra("EXTRA_GROUP_ID") ?: return
                CoroutineScope(Dispatchers.Default).launch {
                    observers.forEach {
                        it.onCaseUpdateStarted()
                    }
                    val currentUser = getLocalUserUseCase.fetchCurrentUser()
                    // The flow stops here when the event came from the current user. A null
                    // current user never matches, so the event goes on.
                    if (currentUser?.id == userId) return@launch
                    if (eventType != CaseEventType.CLOSE.value) {
                        fetchCaseUseCase.getCase(caseId)
                    }
                    if (eventType == CaseEventType.REOPEN.value) {
                        observers.forEach {
                            it.onCaseReopened(caseId, groupId)
                        }
                        return@launch
                    }
                    if (eventType != CaseEventType.CLOSE.value) {
                        observers.forEach {
                            // An event value that CaseEventType doesn't recognise falls back to
                            // INFORMATION_UPDATE, so an unknown type string is reported as an
                            // information update.
                            val caseEventType = CaseEventType.fromValue(eventType)
                                ?: CaseEventType.INFORMATION_UPDATE
                            it.onCaseUpdated(caseId, groupId, caseEventType)
                        }
                        return@launch
                    }
                    // Only close events reach this point: the case was not fetched, its entry is
                    // removed, and observers get onCaseClosed.
                    deleteCaseUseCase.caseRepository.removeEntry(caseId)
                    observers.forEach {
                        it.onCaseClosed(caseId, groupId)
                    }
                }
            }
        }
    }

    override val channelId: String
        get() = "ACTION_CASE_UPDATE_NOTIFICATION"
}
