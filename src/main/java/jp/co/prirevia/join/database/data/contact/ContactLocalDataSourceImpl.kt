/*
 * Keeps stored users, their contact flags and their labels in step with a list of Contact values,
 * and reads contacts back as User domain models. insertOrUpdate splits incoming contacts into
 * users not yet stored, which are inserted, and stored ones, which go through updateUsers. On a
 * full sync it unmarks stored ids missing from the list, then rewrites each contact's labels via
 * insertLabels. insertLabels deletes a user's label links before inserting, so each label write
 * replaces the whole set. The writes run inside withContext(Dispatchers.IO).
 */
package jp.co.prirevia.join.database.data.contact

import app.contact.Contact
import app.contact.Label
import app.sync2.CaseSyncService
import javax.inject.Inject
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinContactDao
import jp.co.prirevia.join.database.dao.JoinLabelDao
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.join.database.data.chat.ChatLocalDataSourceImpl
import jp.co.prirevia.join.database.data.user.UserLocalDataSourceImpl
import jp.co.prirevia.join.database.model.LabelEntity
import jp.co.prirevia.join.database.model.UserEntity
import jp.co.prirevia.join.database.model.UsersLabelsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import user.User

class ContactLocalDataSourceImpl @Inject constructor() : CaseSyncService {

    override suspend fun insertOrUpdate(cases: List<Contact>, isFullSync: Boolean) {
        // Read outside the IO context; used both to split the incoming list and to find stale ids
        // on a full sync.
        val contactsIds = JoinUserDao.getUserIds()

        // The Boolean key marks whether the user is already stored. Example: stored ids [a, b] and
        // incoming users [b, c] give false to [c] and true to [b].
        val grouped = cases.groupBy { contactsIds.contains(it.user.id) }
        grouped[false]?.let {
            withContext(Dispatchers.IO) {
                // Users whose toEntity returns null are dropped; the rest carry the Contact id as
                // contactId.
                JoinUserDao.insertUsers(it.mapNotNull {
                    with(UserLocalDataSourceImpl) { it.user.toEntity() }
                        ?.copy(contactId = it.id)
                })
            }
        }
        grouped[true]?.let {
            updateUsers(it)
        }
        if (isFullSync) {
            // Stored contacts that are no longer part of the synced list are removed
            val casesIds = cases.map { it.user.id }
            // Continuing the example, ids [a, b] against incoming [b, c] leave [a], which is
            // passed to deleteContacts.
            contactsIds.groupBy { !casesIds.contains(it) }[true]?.let {
                deleteContacts(it)
            }
        }
        // Runs after the user rows are written, for every incoming contact, new or existing.
        cases.forEach {
            insertLabels(it.user.id, it.labels)
        }
    }

    override suspend fun getContacts(search: String?): List<User> {
        val userWithLabels = JoinContactDao.getUsersWithLabels(true, search)
        return with(UserLocalDataSourceImpl) { userWithLabels.toDomainModels() }
    }

    /**
     * Throws at call time, rather than returning an empty flow, when DatabaseHolder.database is
     * null.
     */
    override fun contacts(searchKey: String): Flow<List<User>> =
        DatabaseHolder.database?.profileSearchDao()?.observeProfileSearch(searchKey)?.map {
            with(UserLocalDataSourceImpl) { it.toDomainModels() }
        }
            ?: throw Exception("Room DataBase not initialized")

    override suspend fun setUserAsContact(case: Contact) {
        updateUsers(listOf(case))
        insertLabels(case.user.id, case.labels)
    }

    /**
     * Returns null both when the database is null and when no profile has this handle.
     */
    suspend fun getContactUser(handle: String): User? =
        DatabaseHolder.database?.profileSearchDao()?.findProfileByHandle(handle)?.let {
            with(UserLocalDataSourceImpl) { it.toDomainModel() }
        }

    override suspend fun getContactId(userId: String): String? =
        JoinUserDao.findUserById(userId)?.userEntity?.contactId

    override suspend fun updateLabel(
        handle: String,
        labelId: String,
        labelName: String,
        isRegister: Boolean,
        ) {
        // An unknown handle leaves storage untouched.
        val user = getContactUser(handle) ?: return
        val mutableList = user.labels.toMutableList()
        if (isRegister) {
            mutableList.add(Label(labelId, labelName))
        } else {
            // Removing a label the user does not have returns without writing.
            val label = mutableList.firstOrNull { it.id == labelId } ?: return
            mutableList.remove(label)
        }
        // The full edited list is written, because insertLabels replaces all links for the user.
        insertLabels(user.id, mutableList)
    }

    /**
     * Label links are deleted for every id, but only users found in storage are updated, all in
     * one batch.
     */
    override suspend fun deleteContacts(userIds: List<String>): Unit = withContext(Dispatchers.IO) {
        val users = mutableListOf<UserEntity>()
        userIds.forEach { userId ->
            JoinLabelDao.deleteUserLabels(userId)
            // The user stays stored but is no longer marked as a contact
            JoinUserDao.findUserById(userId)?.userEntity
                ?.copy(isContact = false, contactId = null)
                ?.run {
                    users.add(this)
                }
        }
        JoinUserDao.updateUsers(users)
    }

    /**
     * An empty labels list leaves the user with no label links.
     */
    suspend fun insertLabels(userId: String, labels: List<Label>): Unit = withContext(Dispatchers.IO) {
        JoinLabelDao.deleteUserLabels(userId)
        val labelEntities = createLabelEntities(labels)
        JoinLabelDao.insertLabels(
            usersLabels = createUserLabelPairs(labelEntities, userId),
            labels = labelEntities
        )
    }

    /**
     * Contacts with no stored user are skipped. Entities whose userId or name is blank after
     * merging are dropped instead of being written.
     */
    suspend fun updateUsers(contacts: List<Contact>): Unit = withContext(Dispatchers.IO) {
        val users = mutableListOf<UserEntity>()
        contacts.forEach { contact ->
            JoinUserDao.findUserById(contact.user.id)?.userEntity
                ?.let { with(ChatLocalDataSourceImpl) { it.updateFrom(contact.user) } }
                ?.copy(isContact = contact.user.isContact)
                ?.takeUnless { it.userId.isBlank() || it.name.isBlank() }
                ?.run {
                    copy(contactId = contact.id)
                        .takeUnless { it.userId.isBlank() || it.name.isBlank() }
                }
                ?.run { users.add(this) }
        }
        JoinUserDao.updateUsers(users)
    }

    /**
     * Labels with a blank id or name are filtered out, so they get no link either.
     */
    private fun createLabelEntities(labels: List<Label>): List<LabelEntity> =
        labels.mapNotNull { label ->
            LabelEntity(0L, label.id, label.name, null, null)
                .takeUnless { it.labelId.isBlank() || it.name.isBlank() }
        }

    /**
     * Pairs the user with each remaining label id, skipping pairs where either id is blank.
     */
    private fun createUserLabelPairs(labels: List<LabelEntity>, userId: String): List<UsersLabelsEntity> =
        labels.mapNotNull { label ->
            UsersLabelsEntity(userId, label.labelId)
                .takeUnless { it.userId.isBlank() || it.labelId.isBlank() }
        }
}
