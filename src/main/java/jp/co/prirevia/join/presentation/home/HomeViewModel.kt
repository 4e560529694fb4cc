/*
 * Drives a home screen: it holds the selected page, the profile icon URL and the busy flags, and
 * when created it starts background refreshes of notices, blocked users, groups, invitations,
 * tenants and device registration. handleIntent reads an incoming intent and may switch the page,
 * fetch a case, raise a group invitation dialog, record a missed call, open a chat or cancel a
 * notification. Outcomes reach the screen through eventHandler's live data and posted UiMessages.
 * Case fetching and contact removal call operationInProgress.show before their work and hide after
 * it.
 */
package jp.co.prirevia.join.presentation.home

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.casemodule.CaseController
import app.di.home.HomeViewModelUseCases
import app.group.Group
import app.group.GroupInvitation
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.invitation.InvitationType
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.util.notification.JoinNotificationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.messages.postMessage
import app.messages.showErrorCode
import app.persistence.EventBusHelper
import result.Result2 as Result
import result.getSuccessData
import result.hasData
import app.ui.util.getLocalPart
import app.ui.util.observeProperty
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers

class HomeViewModel(
    val eventHandler: HomeEvents,
    val homePage: HomePage?,
    val applicationUpdateManager: ApplicationUpdateManager,
    val pushNotificationRegistrationManager: PushNotificationRegistrationManager,
    val notificationManager: JoinNotificationManager,
    val dataEventSource: EventBusHelper,
    val messageBuilder: UiMessageFactory,
    val caseService: CaseController,
    val useCases: HomeViewModelUseCases
) : ScopedViewModel(), MessageHost {

    val pageData = MutableLiveData<HomePage>()
    /**
     * Observers of currentPage are notified only when the page differs from the previous one, so
     * posting the same page twice notifies once.
     */
    val currentPage = pageData.distinctUntilChanged() as MediatorLiveData<HomePage>
    val isLoading = ObservableBoolean(true)
    val isChatsPage = ObservableBoolean(true)
    val missedCallId = ObservableField<String>()

    val profileIconData = MutableLiveData<String>()
    /**
     * A repeated avatar URL on resume does not notify observers again.
     */
    val profileIconUrl = profileIconData.distinctUntilChanged() as MediatorLiveData<String>

    /**
     * Emits true as soon as any chat has unreadCount above zero; an empty chat list emits false.
     */
    val hasUnreadChats: Flow<Boolean> = useCases.getChats.getChats("").map { chats ->
        chats.any { chat -> chat.unreadCount > 0 }
    }
    /**
     * True when at least one group invitation exists; an empty list gives false.
     */
    val hasGroupChats = useCases.getInvitationsUseCase.getInvitations(InvitationType.GROUP, "").map { invitations ->
        invitations.isNotEmpty()
    }
    override val messageQueue = ChatSelectionListener()
    val operationInProgress = SimpleProgressIndicator()

    val refreshing = MutableLiveData<Boolean>()

    /**
     * The tenant flow is collected only while this LiveData has active observers.
     */
    val sessionState = useCases.getTenantsUseCase.observeTenants().asLiveData()

    override val messageFactory get() = messageBuilder

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Blocked users are refreshed only after the notice refresh returns; the two launches
            // below run independently of this one.
            viewModelScope.launch {
                useCases.refreshContacts.contactRepository.refreshNotices()
                useCases.refreshBlockedUsersUseCase.userRepository.refreshBlockedUsers()
            }
            viewModelScope.launch { useCases.refreshGroups.groupRepository.clearFiles() }
            viewModelScope.launch { useCases.refreshInvitations.repository.clearProgress() }
        }

        viewModelScope.launch { useCases.fetchAndSaveApprovedTenantsUseCase.refresh() }

        // setValue requires the main thread, so the view model must be built there.
        refreshing.setValue(false)

        // Each change to missedCallId forwards its current non-null value as a title change;
        // setting "abc" from handleIntent pushes "abc" to titleChanges.
        observeProperty(missedCallId) { _, _ ->
            missedCallId.get()?.let { eventHandler.titleChanges.setValue(it) }
        }

        viewModelScope.launch {
            // Settings are saved only when registration info was returned.
            pushNotificationRegistrationManager.fetchRegistrationInfo()?.let {
                useCases.registerDevice.deviceRepository.saveSettingsEntry(it)
            }
        }
    }

    /**
     * Nothing is posted when there is no local user or no avatar URL; postValue lets this run off
     * the main thread.
     */
    private suspend fun loadProfileIcon() {
        val user = useCases.loadLocalUser.fetchUserStatus()
        user?.avatarUrl?.let { url ->
            profileIconData.postValue(url)
        }
    }

    /**
     * Each resume reloads the icon so a changed avatar shows up.
     */
    fun onResume() {
        viewModelScope.launch {
            loadProfileIcon()
        }
    }

    /**
     * Unregisters from the event bus before cancelling this view model's scope.
     */
    override fun onCleared() {
        dataEventSource.unregister(this)
        cancel()
    }

    override fun onRelease() {
        dataEventSource.register(this)
    }

    /**
     * pageData is updated asynchronously through postValue, while isChatsPage and pageSelections
     * change at once, so currentPage observers may see the new page after the other two.
     */
    fun selectPage(page: HomePage) {
        pageData.postValue(page)
        isChatsPage.set(page == HomePage.CHATS)
        eventHandler.pageSelections.setValue(page)
    }

    fun handleIntent(intent: Intent, page: HomePage?) {
        // Page selection runs before the history check, so even a replayed intent switches the
        // page.
        if (page != null) {
            selectPage(page)
        }

        // Intents replayed from the recent-apps list are not handled again
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) return

        intent.getStringExtra("emgCaseId")?.let { caseId ->
            viewModelScope.launch {
                operationInProgress.show()
                val result = useCases.fetchCase.getCase(caseId)
                // Error code 71 shows a high priority unauthorized message; any other failure
                // shows error code -1. A result without data is treated as Result.Error.
                when {
                    result.hasData() -> eventHandler.subtitleChanges.setValue(result.getSuccessData().id)
                    (result as Result.Error).errorCode == 71 -> postMessage(
                        UiMessage(
                            1,
                            R.string.user_modification_unauthorized,
                            UiMessage.Priority.HIGH,
                            null, null, null,
                            true,
                            null, null
                        )
                    )
                    else -> showErrorCode(-1)
                }
                operationInProgress.hide()
            }
        }

        // The invitation dialog is raised only when both the group and invitation extras are
        // present.
        intent.getStringExtra("EXTRA_GROUP_CHAT_JID")?.let { groupId ->
            intent.getStringExtra("EXTRA_INVITATION_ID")?.let { invitationId ->
                eventHandler.dialogResults.setValue(GroupInvitation(groupId, invitationId))
            }
        }

        intent.getStringExtra("EXTRA_MISSED_CALL_ID")?.let { missedCallId.set(it) }

        intent.getStringExtra("EXTRA_CHAT_TO_OPEN")?.let { chatJid ->
            viewModelScope.launch {
                val chat = runInBackground(null) { useCases.getChat.getChat(chatJid) }
                // An unknown chat id posts the general error message instead of opening a chat.
                chat?.let { eventHandler.filterChanges.setValue(it) } ?: postMessage(
                    UiMessage(
                        -1,
                        R.string.join_error_notification_general,
                        UiMessage.Priority.MEDIUM,
                        null, null, null,
                        false,
                        5000,
                        null
                    )
                )
            }
        }

        // The extra is removed after cancelling, so handling the same intent again does not cancel
        // the notification a second time.
        if (intent.hasExtra("EXTRA_NOTIFICATION_ID")) {
            val notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", 0)
            notificationManager.cancelNotification(notificationId)
            intent.removeExtra("EXTRA_NOTIFICATION_ID")
        }
    }

    fun removeContact(userIdentifier: String) {
        viewModelScope.launch {
            operationInProgress.show()
            val result = runInBackground(null) {
                // The identifier is reduced to its local part before it reaches the repository.
                useCases.deleteContact.contactRepository.setNoticeRead(
                    userIdentifier.getLocalPart(),
                    false
                )
            }
            // Any result other than Success shows an error; a missing result shows code -1.
            if (result !is Result.Success<*>) {
                showErrorCode((result as? Result.Error)?.errorCode ?: -1)
            }
            operationInProgress.hide()
        }
    }

    /**
     * The callback runs at most once, with the first emitted group; it is skipped when the flow is
     * empty or its first value is null.
     */
    fun getGroup(groupId: String, onGroupAcquired: (Group) -> Unit) {
        viewModelScope.launch {
            val group = useCases.getGroupById.fetchGroupDetail(groupId).firstOrNull()
            if (group != null) {
                onGroupAcquired(group)
            }
        }
    }
}
