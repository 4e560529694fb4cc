/*
 * Loads group chats, group invitations and user contacts for the contacts screen, sorts each list
 * with its injected comparator, wraps the entries in list items and publishes them through
 * LiveData. Group data and user data load separately, each under its own JobHolder, and each load
 * ends by recomputing hasContacts from all three lists. onStart loads both and then registers for
 * database events, which trigger later reloads; onStop unregisters and cancels the scope.
 */
package jp.co.prirevia.join.presentation.home.contacts

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import jp.co.prirevia.join.concurrent.JobHolder
import jp.co.prirevia.join.domain.service.contact.ContactService
import jp.co.prirevia.join.domain.service.group.GroupInvitationService
import jp.co.prirevia.join.domain.service.group.GroupService
import jp.co.prirevia.join.presentation.base.BaseViewModel
import app.messages.UiMessageFactory
import app.messages.ChatSelectionListener
import jp.co.prirevia.join.presentation.base.MessageSource
import jp.co.prirevia.join.presentation.home.contactlist.ContactsEvents
import jp.co.prirevia.join.presentation.home.contactlist.GroupContactComparator
import jp.co.prirevia.join.presentation.home.contactlist.GroupContactItem
import jp.co.prirevia.join.presentation.home.contactlist.UserContactComparator
import jp.co.prirevia.join.presentation.home.contactlist.UserContactItem
import jp.co.prirevia.joindatabase.DataEventSource
import jp.co.prirevia.joindatabase.event.ChatDeleteEvent
import jp.co.prirevia.joindatabase.event.ChatUpdateEvent
import jp.co.prirevia.joindatabase.event.ChatsRefreshEvent
import jp.co.prirevia.joindatabase.event.UserUpdateEvent
import jp.co.prirevia.joindatabase.event.UsersRefreshEvent
import jp.co.prirevia.joindatabase.model.Chat
import jp.co.prirevia.joindatabase.storage.User
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactsViewModel(
    val eventHandler: ContactsEvents,
    private val groupService: GroupService,
    private val groupInvitationService: GroupInvitationService,
    private val contactService: ContactService,
    private val userContactComparator: UserContactComparator,
    private val groupContactComparator: GroupContactComparator,
    private val dataEventSource: DataEventSource,
    override val messageBuilder: UiMessageFactory
) : BaseViewModel(), MessageSource {

    /**
     * Starts true, so the screen counts as non-empty until a load finishes and updateEmptyState
     * runs.
     */
    val hasContacts = ObservableBoolean(true)

    override val messageQueue = ChatSelectionListener()

    /**
     * Each list stays null until its first load completes, and updateEmptyState treats null the
     * same as an empty list.
     */
    val groupContacts = MutableLiveData<List<GroupContactItem>>()
    val groupInvitations = MutableLiveData<List<GroupContactItem>>()
    val userContacts = MutableLiveData<List<UserContactItem>>()

    /**
     * Group and user loads are launched with separate holders, so the two kinds of reload are
     * started independently.
     */
    private val groupDataJob = JobHolder()
    private val userDataJob = JobHolder()

    override fun onStart() {
        loadUserData()
        loadGroupData()
        // Registration comes after both loads are launched, so only events arriving from here on
        // start further reloads.
        dataEventSource.register(this)
    }

    override fun onStop() {
        dataEventSource.unregister(this)
        // Unregistering first stops event handlers from launching new loads before the scope's
        // coroutines are cancelled.
        cancel()
    }

    private fun loadGroupData() {
        launch(groupDataJob) {
            // Groups and invitations are fetched and sorted together in one block, so both
            // LiveData lists are set only once both are ready.
            val groupData = runInBackground {
                val groups = groupService.getGroups().sortedWith(groupContactComparator)
                val invitations = groupInvitationService.getGroupInvitations()
                        .sortedWith(groupContactComparator)

                GroupsData(groups, invitations)
            }
            groupContacts.value = groupData.groups.map { chat -> GroupContactItem(chat)}
            groupInvitations.value = groupData.groupInvitations.map{ chat -> GroupContactItem(chat)}
            updateEmptyState()
        }
    }

    private fun loadUserData() {
        launch(userDataJob) {
            val userData = runInBackground {
                UserData(contactService.getContacts().sortedWith(userContactComparator))
            }
            userContacts.value = userData.contacts.map { user -> UserContactItem(user) }
            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        val groupsEmpty = groupContacts.value.isNullOrEmpty()
        val invitesEmpty = groupInvitations.value.isNullOrEmpty()
        val usersEmpty = userContacts.value.isNullOrEmpty()
        // Example: no groups or invitations but one user contact gives usersEmpty false, so
        // hasContacts is true; it turns false only when all three lists are null or empty.
        this.hasContacts.set(!(groupsEmpty && invitesEmpty && usersEmpty))
    }

    fun removeUserContact(userContactIdentifier: String) {
        launch {
            val result = runInBackground {
                contactService.removeContact(userContactIdentifier)
            }

            // On success nothing else happens here; only a failure is reported, by passing the
            // result's error to handleError.
            if(!result.isSuccess()) {
                handleError(result.error)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatDelete(event: ChatDeleteEvent) {
        // Chats of type "chat" are skipped, so only other chat types cause the group lists to
        // reload.
        if("chat" == event.chat.type) return
        loadGroupData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatUpdate(event: ChatUpdateEvent) {
        if("chat" == event.chat.type) return
        loadGroupData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatsRefresh(event: ChatsRefreshEvent) {
        loadGroupData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdate(event: UserUpdateEvent) {
        loadUserData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersRefresh(event: UsersRefreshEvent) {
        loadUserData()
    }

    /**
     * Lets the background block return both sorted lists as a single value.
     */
    private class GroupsData(val groups: List<Chat>, val groupInvitations: List<Chat>)
    private class UserData(val contacts: List<User>)
}
