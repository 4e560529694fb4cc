/*
 * Converts between domain User objects and stored UserEntity rows and reads and writes them
 * through JoinUserDao, with a flow for watching one profile. Reads fetch a UserWithLabels record
 * and convert it on Dispatchers.Default. The single-field updaters find the row by id, then by
 * key, copy it with one field changed and write it back. Bulk writes split incoming users by
 * whether their id is already stored, then insert the new ones and update the existing rows.
 * Entities with a blank userId or name are dropped before any bulk insert or update.
 */
package jp.co.prirevia.join.database.data.user

import app.contact.Label
import datasource.UserDataSource
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.dao.JoinUserDao
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.relations.UserWithLabels
import user.User
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class UserLocalDataSourceImpl @Inject constructor() : UserDataSource {

    override suspend fun getUserByJid(jid: String): User? {
        return JoinUserDao.findUserByKey(jid)?.let { it.toDomainModel() }
    }

    override suspend fun updateUserPosition(userId: String, position: String?) {
        // The id lookup comes first, and userId is then tried as a key, the same lookup
        // getUserByJid uses. If neither finds a row, nothing is written.
        val user = JoinUserDao.findUserById(userId)?.userEntity ?: JoinUserDao.findUserByKey(userId)?.userEntity
        user?.copy(title = position)?.let { JoinUserDao.updateUsers(listOf(it)) }
    }

    override suspend fun insertOrUpdate(users: List<User>) {
        // Stored ids are loaded once, and every incoming user is checked against that snapshot.
        val userIdKeys = JoinUserDao.getUserIds()

        // false: not stored yet, true: already stored
        val states = users.groupBy { user ->
            userIdKeys.contains(user.id)
        }
        // A group is null when no user falls into it, so its block is skipped. toEntity returns
        // null for invalid users, so three new users with one blank name insert two rows.
        states[false]?.run {
            withContext(Dispatchers.Default) {
                map { it.toEntity() }.mapNotNull { it }.run {
                    JoinUserDao.insertUsers(this)
                }
            }
        }

        states[true]?.run {
            withContext(Dispatchers.Default) {
                // Each existing row is fetched again and copied, so uid, jid, contactId,
                // departmentName and the cursors keep their stored values. A row missing at
                // lookup, or one that fails isValid after the copy, becomes null and is skipped.
                map { user: User ->
                    JoinUserDao.findUserById(user.id)?.userEntity?.copy(
                        name = user.name,
                        email = user.email,
                        phone = user.phone,
                        avatarUrl = user.avatarUrl,
                        title = user.position,
                        tenantId = user.mainTenant,
                        isContact = user.isContact,
                        isBlocked = user.isBlocked,
                        chatId = user.chatId,
                        tenantName = user.departmentName.orEmpty(),
                        isDeleted = user.isDeleted,
                        isSupport = user.isSupport
                    )?.takeIf { it.isValid() }
                }.mapNotNull { it }.run {
                    JoinUserDao.updateUsers(this)
                }
            }
        }
    }

    override suspend fun getUser(userId: String): User? {
        return JoinUserDao.findUserById(userId)?.let { it.toDomainModel() }
    }

    /**
     * Unlike the other readers, this throws at call time when the database or its DAO is null. A
     * null entity in the flow maps to a null User.
     */
    override fun user(userId: String): Flow<User?> =
        DatabaseHolder.database?.userProfileDao()?.observeProfile(userId)?.map { entity ->
            entity?.let { it.toDomainModel() }
        } ?: throw Exception("Room DataBase not initialized")

    override suspend fun updateUserName(userId: String, name: String) {
        val user = JoinUserDao.findUserById(userId)?.userEntity ?: JoinUserDao.findUserByKey(userId)?.userEntity
        user?.copy(name = name)?.let { JoinUserDao.updateUsers(listOf(it)) }
    }

    override suspend fun updateUserAvatarUrl(userId: String, avatarUrl: String?) {
        val user = JoinUserDao.findUserById(userId)?.userEntity ?: JoinUserDao.findUserByKey(userId)?.userEntity
        user?.copy(avatarUrl = avatarUrl)?.let { JoinUserDao.updateUsers(listOf(it)) }
    }


    companion object {
        fun UserEntity.isValid(): Boolean = userId.isNotBlank() && name.isNotBlank()

        /**
         * Returns null when the record has no userEntity, and label entities become Label(labelId,
         * name).
         */
        suspend fun UserWithLabels.toDomainModel() = withContext(Dispatchers.Default) {
            userEntity?.toDomainModelWithLabels(
                labels = labelEntities?.map { en ->
                    Label(en.labelId, en.name)
                }
            )
        }

        /**
         * Records without a userEntity are left out of the result.
         */
        suspend fun List<UserWithLabels>.toDomainModels() = withContext(Dispatchers.Default) {
            mapNotNull { it.toDomainModel() }
        }

        /**
         * Labels are kept only for contacts. A non-contact, or a null labels argument, gives an
         * empty list.
         */
        fun UserEntity.toDomainModelWithLabels(labels: List<Label>?) = User(
            id = userId,
            name = name,
            email = email,
            phone = phone,
            avatarUrl = avatarUrl,
            position = title,
            mainTenant = tenantId,
            isContact = isContact,
            chatId = chatId,
            isBlocked = isBlocked,
            isSupport = isSupport,
            contactId = contactId,
            chatJid = jid,
            departmentName = tenantName,
            isDeleted = isDeleted,
            labels = if (isContact && labels != null) labels else emptyList()
        )

        /**
         * departmentName is stored twice: as tenantName, where null becomes an empty string, and
         * as the nullable departmentName. Cursors start as null, and the method returns null when
         * isValid fails.
         */
        fun User.toEntity(): UserEntity? {
            val user = UserEntity(
                uid = 0,
                userId = id,
                name = name,
                email = email,
                phone = phone,
                avatarUrl = avatarUrl,
                title = position,
                tenantId = mainTenant,
                isContact = isContact,
                jid = chatJid,
                chatId = chatId,
                isBlocked = isBlocked,
                isSupport = isSupport,
                contactId = contactId,
                tenantName = departmentName.orEmpty(),
                departmentName = departmentName,
                isDeleted = isDeleted,
                prevCursor = null,
                nextCursor = null
            )
            return user.takeIf { it.isValid() }
        }

    }

}
