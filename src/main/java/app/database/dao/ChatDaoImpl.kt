/*
 * Implements ChatDao over a RoomDatabase that holds chats, users, groups and two junction tables
 * linking a chat_id to a user_id or a group_id. Reads select ChatEntity rows, gather their chat_id
 * values as keys of two ArrayMaps, fill those maps through loadUsersByChatIds and
 * loadGroupsByChatIds, then pair each chat row with the user and group found for its chat_id in a
 * ChatWithUserOrGroup. Writes go through adapters built once in init, one insert, update and
 * delete adapter per table, and each graph method runs its five batches in one transaction. The
 * observe methods return Flows that rerun their query after any write to the five tables.
 */
package app.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.ArrayMap
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.ChatsGroupsEntity
import jp.co.prirevia.join.database.model.ChatsUsersEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity
import kotlinx.coroutines.flow.Flow
import app.relations.ChatWithUserOrGroup
import java.util.concurrent.Callable

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
/**
 * Every query, transaction and adapter in the class works against the one RoomDatabase passed in
 * here. The adapters and the two shared statements are created once in init and reused on every
 * call, so they must not be rebuilt per call and must stay tied to this same database.
 */
class ChatDaoImpl(
    __db: RoomDatabase,
) : ChatDao {
    /**
     * Set in init from the constructor parameter of the same name; every method reads it to open
     * cursors, start transactions or hand work to CoroutinesRoom, so it has to be assigned before
     * any adapter is created.
     */
    val __db: RoomDatabase

    /**
     * This and the next four insert adapters are used only by replaceChatGraph; each runs an
     * INSERT OR REPLACE, so a new row that clashes with an existing one on a key or unique
     * constraint removes the old row first.
     */
    val __insertAdapterOfChatEntity: EntityInsertionAdapter<ChatEntity>

    val __insertAdapterOfChatsUsersEntity: EntityInsertionAdapter<ChatsUsersEntity>

    val __insertAdapterOfUserEntity: EntityInsertionAdapter<UserEntity>

    val __insertAdapterOfChatsGroupsEntity: EntityInsertionAdapter<ChatsGroupsEntity>

    val __insertAdapterOfGroupEntity: EntityInsertionAdapter<GroupEntity>

    /**
     * This and the next four delete adapters are used only by deleteChatGraph; each matches its
     * row by uid alone, so the other fields of the entity passed in play no part in what gets
     * deleted.
     */
    val __deleteAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    val __deleteAdapterOfChatsUsersEntity: EntityDeletionOrUpdateAdapter<ChatsUsersEntity>

    val __deleteAdapterOfUserEntity: EntityDeletionOrUpdateAdapter<UserEntity>

    val __deleteAdapterOfChatsGroupsEntity: EntityDeletionOrUpdateAdapter<ChatsGroupsEntity>

    val __deleteAdapterOfGroupEntity: EntityDeletionOrUpdateAdapter<GroupEntity>

    /**
     * This and the next four update adapters are used only by upsertChatGraph; each issues an
     * UPDATE OR REPLACE matched on uid, so they change existing rows and never add one.
     */
    val __updateAdapterOfChatEntity: EntityDeletionOrUpdateAdapter<ChatEntity>

    val __updateAdapterOfChatsUsersEntity: EntityDeletionOrUpdateAdapter<ChatsUsersEntity>

    val __updateAdapterOfUserEntity: EntityDeletionOrUpdateAdapter<UserEntity>

    val __updateAdapterOfChatsGroupsEntity: EntityDeletionOrUpdateAdapter<ChatsGroupsEntity>

    val __updateAdapterOfGroupEntity: EntityDeletionOrUpdateAdapter<GroupEntity>

    /**
     * Deletes every ChatsUsersEntity row for one chat_id; shared so that deleteChatsUsers reuses
     * one compiled statement across calls instead of compiling it each time.
     */
    val __preparedStmtOfDeleteChatsUsers: SharedSQLiteStatement

    /**
     * The ChatsGroupsEntity counterpart of the field above, used only by deleteChatsGroups with
     * the same acquire, bind, execute and release cycle.
     */
    val __preparedStmtOfDeleteChatsGroups: SharedSQLiteStatement

    /**
     * Builds each adapter as an anonymous subclass whose createQuery gives the SQL and whose bind
     * fills its placeholders from one entity. The SQL text and the bind indices are a matched
     * pair: adding, removing or reordering a column in one without the other shifts every later
     * value into the wrong column.
     */
    init {
        this.__db = __db
        // The VALUES list opens with nullif(?, 0), so a uid of 0 is stored as NULL while any other
        // uid is stored as given. If uid is an integer primary key, SQLite picks a fresh key for
        // that NULL; a non-zero uid that already exists gets its row replaced.
        this.__insertAdapterOfChatEntity = object : EntityInsertionAdapter<ChatEntity>(__db) {
            // Sixteen columns, so bind must fill exactly positions 1 to 16 in this order: uid
            // first, then chat_id, jid and type, and so on to next_cursor.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `ChatEntity` (`uid`,`chat_id`,`jid`,`type`,`is_muted`,`is_pinned`,`unread_count`,`updated_at`,`last_template`,`last_type`,`last_text`,`last_user_id`,`last_user_name`,`is_support`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills the sixteen placeholders from one ChatEntity. Each nullable string goes in as
            // NULL when absent and as text otherwise, each Boolean as 1 or 0, and unreadCount as a
            // long.
            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                // Binding uid 0 hits the nullif in the SQL and becomes NULL; uid 42 stays 42 and
                // replaces any row that already has uid 42.
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpJid)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpType)
                }
                // Booleans are written as 1 for true and 0 for false; the readers below turn any
                // non-zero value back into true, so a stored 2 would also read as muted.
                val _tmp: Int = if (entity.isMuted) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                val _tmp_1: Int = if (entity.isPinned) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                // unreadCount is an Int widened to a long, so every Int value, negatives included,
                // is stored unchanged.
                statement.bindLong(7, entity.unreadCount.toLong())
                val _tmpUpdatedAt: String? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpUpdatedAt)
                }
                val _tmpLastTemplate: String? = entity.lastTemplate
                if (_tmpLastTemplate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpLastTemplate)
                }
                val _tmpLastType: String? = entity.lastType
                if (_tmpLastType == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpLastType)
                }
                val _tmpLastText: String? = entity.lastText
                if (_tmpLastText == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpLastText)
                }
                val _tmpLastUserId: String? = entity.lastUserId
                if (_tmpLastUserId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpLastUserId)
                }
                val _tmpLastUserName: String? = entity.lastUserName
                if (_tmpLastUserName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpLastUserName)
                }
                val _tmp_2: Int = if (entity.isSupport) 1 else 0
                statement.bindLong(14, _tmp_2.toLong())
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpNextCursor)
                }
            }
        }
        // The junction linking a chat_id to a user_id; loadUsersByChatIds joins through exactly
        // these two columns, so rows written here decide which user a chat reads back with.
        this.__insertAdapterOfChatsUsersEntity = object :
            EntityInsertionAdapter<ChatsUsersEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `ChatsUsersEntity` (`uid`,`chat_id`,`user_id`) VALUES (nullif(?, 0),?,?)"

            // Three placeholders: uid, which goes through the same nullif(?, 0) rule as above,
            // then chat_id and user_id, each bound as NULL when absent.
            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsUsersEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpUserId)
                }
            }
        }
        // Nineteen columns for UserEntity, with uid again wrapped in nullif so that 0 is stored as
        // NULL.
        this.__insertAdapterOfUserEntity = object : EntityInsertionAdapter<UserEntity>(__db) {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `UserEntity` (`uid`,`user_id`,`name`,`email`,`phone`,`avatar_url`,`title`,`tenant_id`,`tenant_name`,`is_contact`,`jid`,`is_blocked`,`is_support`,`chat_id`,`department_name`,`is_deleted`,`contact_id`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills positions 1 to 19 in the column order of the SQL above; the four Boolean
            // fields go in as 1 or 0 at positions 10, 12, 13 and 16, and every other non-uid field
            // is a nullable string.
            protected override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpUserId)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpName)
                }
                val _tmpEmail: String? = entity.email
                if (_tmpEmail == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpEmail)
                }
                val _tmpPhone: String? = entity.phone
                if (_tmpPhone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpPhone)
                }
                val _tmpAvatarUrl: String? = entity.avatarUrl
                if (_tmpAvatarUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpAvatarUrl)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpTitle)
                }
                val _tmpTenantId: String? = entity.tenantId
                if (_tmpTenantId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTenantId)
                }
                val _tmpTenantName: String? = entity.tenantName
                if (_tmpTenantName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpTenantName)
                }
                val _tmp: Int = if (entity.isContact) 1 else 0
                statement.bindLong(10, _tmp.toLong())
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpJid)
                }
                val _tmp_1: Int = if (entity.isBlocked) 1 else 0
                statement.bindLong(12, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isSupport) 1 else 0
                statement.bindLong(13, _tmp_2.toLong())
                // This is the user row's own chat_id column, position 14. It is separate from the
                // junction table's chat_id, which is what the load query uses to link users to
                // chats.
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmpChatId)
                }
                val _tmpDepartmentName: String? = entity.departmentName
                if (_tmpDepartmentName == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpDepartmentName)
                }
                val _tmp_3: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                val _tmpContactId: String? = entity.contactId
                if (_tmpContactId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpContactId)
                }
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmpNextCursor)
                }
            }
        }
        // The junction linking a chat_id to a group_id, read by loadGroupsByChatIds in the same
        // way as the user junction above.
        this.__insertAdapterOfChatsGroupsEntity = object :
            EntityInsertionAdapter<ChatsGroupsEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `ChatsGroupsEntity` (`uid`,`chat_id`,`group_id`) VALUES (nullif(?, 0),?,?)"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsGroupsEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpGroupId: String? = entity.groupId
                if (_tmpGroupId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpGroupId)
                }
            }
        }
        // Thirteen columns for GroupEntity; uid follows the same nullif rule, so 0 is stored as
        // NULL.
        this.__insertAdapterOfGroupEntity = object : EntityInsertionAdapter<GroupEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `GroupEntity` (`uid`,`group_id`,`name`,`description`,`avatar_url`,`jid`,`tenant_id`,`tenant_name`,`chat_id`,`member_count`,`liveview_enabled`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills positions 1 to 13; memberCount is bound as a long and liveViewEnabled as 1 or
            // 0, and every other non-uid field is a nullable string.
            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpGroupId: String? = entity.groupId
                if (_tmpGroupId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpGroupId)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpName)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpDescription)
                }
                val _tmpAvatarUrl: String? = entity.avatarUrl
                if (_tmpAvatarUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpAvatarUrl)
                }
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpJid)
                }
                val _tmpTenantId: String? = entity.tenantId
                if (_tmpTenantId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpTenantId)
                }
                val _tmpTenantName: String? = entity.tenantName
                if (_tmpTenantName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTenantName)
                }
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpChatId)
                }
                statement.bindLong(10, entity.memberCount.toLong())
                // The property liveViewEnabled maps to the column liveview_enabled; that spelling
                // must match the column name the group loader selects.
                val _tmp: Int = if (entity.liveViewEnabled) 1 else 0
                statement.bindLong(11, _tmp.toLong())
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpNextCursor)
                }
            }
        }
        // The WHERE clause takes only the uid, so an entity whose uid has no row deletes nothing
        // and raises no error.
        this.__deleteAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `ChatEntity` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                statement.bindLong(1, entity.uid)
            }
        }
        // Removes one junction row by its own uid. Removing every link of a chat by chat_id is the
        // job of deleteChatsUsers instead.
        this.__deleteAdapterOfChatsUsersEntity = object :
            EntityDeletionOrUpdateAdapter<ChatsUsersEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `ChatsUsersEntity` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsUsersEntity) {
                statement.bindLong(1, entity.uid)
            }
        }
        this.__deleteAdapterOfUserEntity = object : EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `UserEntity` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
                statement.bindLong(1, entity.uid)
            }
        }
        this.__deleteAdapterOfChatsGroupsEntity = object :
            EntityDeletionOrUpdateAdapter<ChatsGroupsEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `ChatsGroupsEntity` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsGroupsEntity) {
                statement.bindLong(1, entity.uid)
            }
        }
        this.__deleteAdapterOfGroupEntity = object : EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
            protected override fun createQuery(): String = "DELETE FROM `GroupEntity` WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.uid)
            }
        }
        // The SQL sets every column, uid included, on the row whose uid matches; under OR REPLACE,
        // an updated value that clashes with another row's unique constraint deletes that other
        // row.
        this.__updateAdapterOfChatEntity = object : EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `ChatEntity` SET `uid` = ?,`chat_id` = ?,`jid` = ?,`type` = ?,`is_muted` = ?,`is_pinned` = ?,`unread_count` = ?,`updated_at` = ?,`last_template` = ?,`last_type` = ?,`last_text` = ?,`last_user_id` = ?,`last_user_name` = ?,`is_support` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?"

            // Binds seventeen values: the sixteen SET values in column order, then the uid again
            // for the WHERE clause.
            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpJid)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpType)
                }
                val _tmp: Int = if (entity.isMuted) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                val _tmp_1: Int = if (entity.isPinned) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                statement.bindLong(7, entity.unreadCount.toLong())
                val _tmpUpdatedAt: String? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpUpdatedAt)
                }
                val _tmpLastTemplate: String? = entity.lastTemplate
                if (_tmpLastTemplate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpLastTemplate)
                }
                val _tmpLastType: String? = entity.lastType
                if (_tmpLastType == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmpLastType)
                }
                val _tmpLastText: String? = entity.lastText
                if (_tmpLastText == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpLastText)
                }
                val _tmpLastUserId: String? = entity.lastUserId
                if (_tmpLastUserId == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpLastUserId)
                }
                val _tmpLastUserName: String? = entity.lastUserName
                if (_tmpLastUserName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpLastUserName)
                }
                val _tmp_2: Int = if (entity.isSupport) 1 else 0
                statement.bindLong(14, _tmp_2.toLong())
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmpNextCursor)
                }
                // uid is bound both as the new value and as the match key, so the key of the row
                // never changes. No nullif is applied here, so uid 0 matches only a row whose uid
                // really is 0.
                statement.bindLong(17, entity.uid)
            }
        }
        // Same pattern for the chat-to-user junction: three SET values, then the uid again for the
        // WHERE clause.
        this.__updateAdapterOfChatsUsersEntity = object :
            EntityDeletionOrUpdateAdapter<ChatsUsersEntity>(__db) {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `ChatsUsersEntity` SET `uid` = ?,`chat_id` = ?,`user_id` = ? WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsUsersEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpUserId)
                }
                // Position 4 is the WHERE uid; it must stay last because it follows the three SET
                // placeholders in the SQL.
                statement.bindLong(4, entity.uid)
            }
        }
        // Twenty placeholders: the nineteen UserEntity columns, then the uid again for the WHERE
        // clause.
        this.__updateAdapterOfUserEntity = object : EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `UserEntity` SET `uid` = ?,`user_id` = ?,`name` = ?,`email` = ?,`phone` = ?,`avatar_url` = ?,`title` = ?,`tenant_id` = ?,`tenant_name` = ?,`is_contact` = ?,`jid` = ?,`is_blocked` = ?,`is_support` = ?,`chat_id` = ?,`department_name` = ?,`is_deleted` = ?,`contact_id` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: UserEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpUserId: String? = entity.userId
                if (_tmpUserId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpUserId)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpName)
                }
                val _tmpEmail: String? = entity.email
                if (_tmpEmail == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpEmail)
                }
                val _tmpPhone: String? = entity.phone
                if (_tmpPhone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpPhone)
                }
                val _tmpAvatarUrl: String? = entity.avatarUrl
                if (_tmpAvatarUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpAvatarUrl)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpTitle)
                }
                val _tmpTenantId: String? = entity.tenantId
                if (_tmpTenantId == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTenantId)
                }
                val _tmpTenantName: String? = entity.tenantName
                if (_tmpTenantName == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpTenantName)
                }
                val _tmp: Int = if (entity.isContact) 1 else 0
                statement.bindLong(10, _tmp.toLong())
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpJid)
                }
                val _tmp_1: Int = if (entity.isBlocked) 1 else 0
                statement.bindLong(12, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.isSupport) 1 else 0
                statement.bindLong(13, _tmp_2.toLong())
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmpChatId)
                }
                val _tmpDepartmentName: String? = entity.departmentName
                if (_tmpDepartmentName == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, _tmpDepartmentName)
                }
                val _tmp_3: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(16, _tmp_3.toLong())
                val _tmpContactId: String? = entity.contactId
                if (_tmpContactId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, _tmpContactId)
                }
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, _tmpNextCursor)
                }
                // Position 20 is the match key; a UserEntity whose uid has no row leaves the table
                // unchanged.
                statement.bindLong(20, entity.uid)
            }
        }
        // Same pattern for the chat-to-group junction: three SET values, then the uid again at
        // position 4.
        this.__updateAdapterOfChatsGroupsEntity = object :
            EntityDeletionOrUpdateAdapter<ChatsGroupsEntity>(__db) {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `ChatsGroupsEntity` SET `uid` = ?,`chat_id` = ?,`group_id` = ? WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: ChatsGroupsEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpChatId)
                }
                val _tmpGroupId: String? = entity.groupId
                if (_tmpGroupId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpGroupId)
                }
                statement.bindLong(4, entity.uid)
            }
        }
        // Fourteen placeholders: the thirteen GroupEntity columns, then the uid again for the
        // WHERE clause.
        this.__updateAdapterOfGroupEntity = object : EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
            protected override fun createQuery(): String = "UPDATE OR REPLACE `GroupEntity` SET `uid` = ?,`group_id` = ?,`name` = ?,`description` = ?,`avatar_url` = ?,`jid` = ?,`tenant_id` = ?,`tenant_name` = ?,`chat_id` = ?,`member_count` = ?,`liveview_enabled` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?"

            protected override fun bind(statement: SupportSQLiteStatement, entity: GroupEntity) {
                statement.bindLong(1, entity.uid)
                val _tmpGroupId: String? = entity.groupId
                if (_tmpGroupId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpGroupId)
                }
                val _tmpName: String? = entity.name
                if (_tmpName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpName)
                }
                val _tmpDescription: String? = entity.description
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmpDescription)
                }
                val _tmpAvatarUrl: String? = entity.avatarUrl
                if (_tmpAvatarUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, _tmpAvatarUrl)
                }
                val _tmpJid: String? = entity.jid
                if (_tmpJid == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpJid)
                }
                val _tmpTenantId: String? = entity.tenantId
                if (_tmpTenantId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpTenantId)
                }
                val _tmpTenantName: String? = entity.tenantName
                if (_tmpTenantName == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpTenantName)
                }
                val _tmpChatId: String? = entity.chatId
                if (_tmpChatId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, _tmpChatId)
                }
                statement.bindLong(10, entity.memberCount.toLong())
                val _tmp: Int = if (entity.liveViewEnabled) 1 else 0
                statement.bindLong(11, _tmp.toLong())
                val _tmpPrevCursor: String? = entity.prevCursor
                if (_tmpPrevCursor == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmpPrevCursor)
                }
                val _tmpNextCursor: String? = entity.nextCursor
                if (_tmpNextCursor == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmpNextCursor)
                }
                // Position 14 repeats the uid, so the row keeps its key and only its other columns
                // change.
                statement.bindLong(14, entity.uid)
            }
        }
        // Unlike the adapters, this statement matches on chat_id rather than uid, so one call
        // removes every user link of that chat. The UserEntity rows themselves stay in place.
        this.__preparedStmtOfDeleteChatsUsers = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM ChatsUsersEntity WHERE chat_id = ?"
                return _query
            }
        }
        // Removes every group link of one chat_id and leaves the GroupEntity rows in place.
        this.__preparedStmtOfDeleteChatsGroups = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                val _query: String = "DELETE FROM ChatsGroupsEntity WHERE chat_id = ?"
                return _query
            }
        }
    }

    /**
     * Looks up a single chat either by exact chat_id or by jid prefix, together with the user and
     * group linked to its chat_id. Returns null when no row matches. When several rows match, only
     * the first row the cursor yields is returned.
     */
    public override suspend fun findChat(chatId: String): ChatWithUserOrGroup? {
        val _sql: String =
            "SELECT * FROM ChatEntity WHERE chat_id = ? OR jid LIKE ? || '%'"
        // The statement is taken from Room's pool with room for two arguments, and it is given
        // back in the finally block once the cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (chatId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, chatId)
        }
        _argIndex = 2
        if (chatId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, chatId)
        }
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled,
        // which lets a running query stop early.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Passing false means Room does not wrap this read in a transaction. The Callable runs on
        // Room's query executor while the caller suspends until it returns.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<ChatWithUserOrGroup?> {
            val _cursor: Cursor = query(__db, _statement, true, _cancellationSignal)
            try {
                // Columns are looked up by name because the query is SELECT *. If a column is
                // renamed or dropped, getColumnIndexOrThrow throws here before any row is read.
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                val _columnIndexOfJid: Int = getColumnIndexOrThrow(_cursor, "jid")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_cursor, "is_muted")
                val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_cursor, "is_pinned")
                val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_cursor,
                        "unread_count")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                val _columnIndexOfLastTemplate: Int = getColumnIndexOrThrow(_cursor,
                        "last_template")
                val _columnIndexOfLastType: Int = getColumnIndexOrThrow(_cursor, "last_type")
                val _columnIndexOfLastText: Int = getColumnIndexOrThrow(_cursor, "last_text")
                val _columnIndexOfLastUserId: Int = getColumnIndexOrThrow(_cursor, "last_user_id")
                val _columnIndexOfLastUserName: Int = getColumnIndexOrThrow(_cursor,
                        "last_user_name")
                val _columnIndexOfIsSupport: Int = getColumnIndexOrThrow(_cursor, "is_support")
                val _columnIndexOfPrevCursor: Int = getColumnIndexOrThrow(_cursor, "prev_cursor")
                val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_cursor, "next_cursor")
                // Both maps are keyed by chat_id and start with null values. The two loaders
                // replace those nulls with the entities they find, and keys with no match stay
                // null.
                val _collectionUsersEntity: ArrayMap<String, UserEntity?> = ArrayMap<String,
                        UserEntity?>()
                val _collectionGroupsEntity: ArrayMap<String, GroupEntity?> = ArrayMap<String,
                        GroupEntity?>()
                // First pass over the cursor: it only collects keys. An ArrayMap keeps each
                // chat_id once, so two matching rows with the same chat_id cost a single bound
                // argument in each loader.
                while (_cursor.moveToNext()) {
                    // Rows with a NULL chat_id add no key, and further down they get a null user
                    // and a null group.
                    if (!_cursor.isNull(_columnIndexOfChatId)) {
                        val _tmpKey: String = _cursor.getString(_columnIndexOfChatId)
                        _collectionUsersEntity.put(_tmpKey, null)
                    }
                    if (!_cursor.isNull(_columnIndexOfChatId)) {
                        val _tmpKey_1: String = _cursor.getString(_columnIndexOfChatId)
                        _collectionGroupsEntity.put(_tmpKey_1, null)
                    }
                }
                // Rewinds the cursor to before the first row so the second pass starts from the
                // top.
                _cursor.moveToPosition(-1)
                // Both loaders fill the maps in place. They must finish before any
                // ChatWithUserOrGroup is built, because the lookups below read the filled values.
                loadUsersByChatIds(_collectionUsersEntity)
                loadGroupsByChatIds(_collectionGroupsEntity)
                val _result: ChatWithUserOrGroup?
                if (_cursor.moveToFirst()) {
                    val _tmpChat: ChatEntity?
                    val _tmpUid: Long
                    _tmpUid = _cursor.getLong(_columnIndexOfUid)
                    val _tmpChatId_1: String?
                    if (_cursor.isNull(_columnIndexOfChatId)) {
                        _tmpChatId_1 = null
                    } else {
                        _tmpChatId_1 = _cursor.getString(_columnIndexOfChatId)
                    }
                    val _tmpJid: String?
                    if (_cursor.isNull(_columnIndexOfJid)) {
                        _tmpJid = null
                    } else {
                        _tmpJid = _cursor.getString(_columnIndexOfJid)
                    }
                    val _tmpType: String?
                    if (_cursor.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _cursor.getString(_columnIndexOfType)
                    }
                    val _tmpIsMuted: Boolean
                    val _tmp: Int
                    _tmp = _cursor.getInt(_columnIndexOfIsMuted)
                    // Any non-zero stored value reads as true. For example, 1 gives true and 0
                    // gives false.
                    _tmpIsMuted = _tmp != 0
                    val _tmpIsPinned: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_columnIndexOfIsPinned)
                    _tmpIsPinned = _tmp_1 != 0
                    val _tmpUnreadCount: Int
                    _tmpUnreadCount = _cursor.getInt(_columnIndexOfUnreadCount)
                    val _tmpUpdatedAt: String?
                    if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
                    }
                    val _tmpLastTemplate: String?
                    if (_cursor.isNull(_columnIndexOfLastTemplate)) {
                        _tmpLastTemplate = null
                    } else {
                        _tmpLastTemplate = _cursor.getString(_columnIndexOfLastTemplate)
                    }
                    val _tmpLastType: String?
                    if (_cursor.isNull(_columnIndexOfLastType)) {
                        _tmpLastType = null
                    } else {
                        _tmpLastType = _cursor.getString(_columnIndexOfLastType)
                    }
                    val _tmpLastText: String?
                    if (_cursor.isNull(_columnIndexOfLastText)) {
                        _tmpLastText = null
                    } else {
                        _tmpLastText = _cursor.getString(_columnIndexOfLastText)
                    }
                    val _tmpLastUserId: String?
                    if (_cursor.isNull(_columnIndexOfLastUserId)) {
                        _tmpLastUserId = null
                    } else {
                        _tmpLastUserId = _cursor.getString(_columnIndexOfLastUserId)
                    }
                    val _tmpLastUserName: String?
                    if (_cursor.isNull(_columnIndexOfLastUserName)) {
                        _tmpLastUserName = null
                    } else {
                        _tmpLastUserName = _cursor.getString(_columnIndexOfLastUserName)
                    }
                    val _tmpIsSupport: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_columnIndexOfIsSupport)
                    _tmpIsSupport = _tmp_2 != 0
                    val _tmpPrevCursor: String?
                    if (_cursor.isNull(_columnIndexOfPrevCursor)) {
                        _tmpPrevCursor = null
                    } else {
                        _tmpPrevCursor = _cursor.getString(_columnIndexOfPrevCursor)
                    }
                    val _tmpNextCursor: String?
                    if (_cursor.isNull(_columnIndexOfNextCursor)) {
                        _tmpNextCursor = null
                    } else {
                        _tmpNextCursor = _cursor.getString(_columnIndexOfNextCursor)
                    }
                    // The chat comes back as null only when every column of the row is NULL. In
                    // that case the result is still a non-null ChatWithUserOrGroup that holds a
                    // null chat.
                    if (_cursor.isNull(_columnIndexOfUid) && _cursor.isNull(_columnIndexOfChatId) &&
                            _cursor.isNull(_columnIndexOfJid) && _cursor.isNull(_columnIndexOfType) &&
                            _cursor.isNull(_columnIndexOfIsMuted) &&
                            _cursor.isNull(_columnIndexOfIsPinned) &&
                            _cursor.isNull(_columnIndexOfUnreadCount) &&
                            _cursor.isNull(_columnIndexOfUpdatedAt) &&
                            _cursor.isNull(_columnIndexOfLastTemplate) &&
                            _cursor.isNull(_columnIndexOfLastType) &&
                            _cursor.isNull(_columnIndexOfLastText) &&
                            _cursor.isNull(_columnIndexOfLastUserId) &&
                            _cursor.isNull(_columnIndexOfLastUserName) &&
                            _cursor.isNull(_columnIndexOfIsSupport) &&
                            _cursor.isNull(_columnIndexOfPrevCursor) &&
                            _cursor.isNull(_columnIndexOfNextCursor)) {
                        _tmpChat = null
                    } else {
                        // chat_id, jid, type and updated_at are unwrapped with !!. A row that has
                        // any of those NULL while other columns are set throws
                        // NullPointerException, and findChat fails with it.
                        _tmpChat = ChatEntity(_tmpUid,_tmpChatId_1!!,_tmpJid!!,_tmpType!!,_tmpIsMuted,_tmpIsPinned,_tmpUnreadCount,_tmpUpdatedAt!!,_tmpLastTemplate,_tmpLastType,_tmpLastText,_tmpLastUserId,_tmpLastUserName,_tmpIsSupport,_tmpPrevCursor,_tmpNextCursor)
                    }
                    val _tmpUser: UserEntity?
                    if (!_cursor.isNull(_columnIndexOfChatId)) {
                        // getOrDefault yields null when the loader found no joined user for this
                        // chat_id. Because the key was put with a null value, the result is null
                        // either way when nothing was found.
                        _tmpUser = _collectionUsersEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                    } else {
                        _tmpUser = null
                    }
                    val _tmpGroup: GroupEntity?
                    if (!_cursor.isNull(_columnIndexOfChatId)) {
                        // Users and groups are looked up independently. A chat_id that appears in
                        // both junction tables gets both a user and a group, and one that appears
                        // in neither gets two nulls.
                        _tmpGroup = _collectionGroupsEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                    } else {
                        _tmpGroup = null
                    }
                    _result = ChatWithUserOrGroup(_tmpChat, _tmpUser, _tmpGroup)
                } else {
                    // An empty cursor means no chat_id or jid matched, so the method returns null
                    // rather than an empty wrapper.
                    _result = null
                }
                _result
            } finally {
                // The cursor is closed and the statement released even when mapping throws. After
                // release the statement belongs to the pool again and must not be used.
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Works like findChat but returns a Flow. The arguments are bound once, here, and each re-run
     * of the query reuses the same bound statement.
     */
    public override fun observeChat(chatId: String): Flow<ChatWithUserOrGroup?> {
        val _sql: String =
            "SELECT * FROM ChatEntity WHERE chat_id = ? OR jid LIKE ? || '%'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (chatId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, chatId)
        }
        _argIndex = 2
        if (chatId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, chatId)
        }
        // Room re-runs call whenever any of these five tables is written, and the Flow emits each
        // new result. The list has to name every table the query or the loaders read, or changes
        // to a missing table go unseen.
        return CoroutinesRoom.createFlow(__db, false, arrayOf(
                "ChatsUsersEntity",
                "UserEntity",
                "ChatsGroupsEntity",
                "GroupEntity",
                "ChatEntity"
            ), object : Callable<ChatWithUserOrGroup?> {
            public override fun call(): ChatWithUserOrGroup? {
                // No cancellation signal is passed, so a query that has already started runs to
                // completion even if the collector stops.
                val _cursor: Cursor = query(__db, _statement, true, null)
                try {
                    val _columnIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _columnIndexOfJid: Int = getColumnIndexOrThrow(_cursor, "jid")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_cursor, "is_muted")
                    val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_cursor, "is_pinned")
                    val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_cursor,
                            "unread_count")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _columnIndexOfLastTemplate: Int = getColumnIndexOrThrow(_cursor,
                            "last_template")
                    val _columnIndexOfLastType: Int = getColumnIndexOrThrow(_cursor, "last_type")
                    val _columnIndexOfLastText: Int = getColumnIndexOrThrow(_cursor, "last_text")
                    val _columnIndexOfLastUserId: Int = getColumnIndexOrThrow(_cursor, "last_user_id")
                    val _columnIndexOfLastUserName: Int = getColumnIndexOrThrow(_cursor,
                            "last_user_name")
                    val _columnIndexOfIsSupport: Int = getColumnIndexOrThrow(_cursor, "is_support")
                    val _columnIndexOfPrevCursor: Int = getColumnIndexOrThrow(_cursor, "prev_cursor")
                    val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_cursor, "next_cursor")
                    val _collectionUsersEntity: ArrayMap<String, UserEntity?> = ArrayMap<String,
                            UserEntity?>()
                    val _collectionGroupsEntity: ArrayMap<String, GroupEntity?> = ArrayMap<String,
                            GroupEntity?>()
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            val _tmpKey: String = _cursor.getString(_columnIndexOfChatId)
                            _collectionUsersEntity.put(_tmpKey, null)
                        }
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            val _tmpKey_1: String = _cursor.getString(_columnIndexOfChatId)
                            _collectionGroupsEntity.put(_tmpKey_1, null)
                        }
                    }
                    _cursor.moveToPosition(-1)
                    loadUsersByChatIds(_collectionUsersEntity)
                    loadGroupsByChatIds(_collectionGroupsEntity)
                    val _result: ChatWithUserOrGroup?
                    if (_cursor.moveToFirst()) {
                        val _tmpChat: ChatEntity?
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_columnIndexOfUid)
                        val _tmpChatId_1: String?
                        if (_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpChatId_1 = null
                        } else {
                            _tmpChatId_1 = _cursor.getString(_columnIndexOfChatId)
                        }
                        val _tmpJid: String?
                        if (_cursor.isNull(_columnIndexOfJid)) {
                            _tmpJid = null
                        } else {
                            _tmpJid = _cursor.getString(_columnIndexOfJid)
                        }
                        val _tmpType: String?
                        if (_cursor.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_columnIndexOfType)
                        }
                        val _tmpIsMuted: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfIsMuted)
                        _tmpIsMuted = _tmp != 0
                        val _tmpIsPinned: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsPinned)
                        _tmpIsPinned = _tmp_1 != 0
                        val _tmpUnreadCount: Int
                        _tmpUnreadCount = _cursor.getInt(_columnIndexOfUnreadCount)
                        val _tmpUpdatedAt: String?
                        if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
                        }
                        val _tmpLastTemplate: String?
                        if (_cursor.isNull(_columnIndexOfLastTemplate)) {
                            _tmpLastTemplate = null
                        } else {
                            _tmpLastTemplate = _cursor.getString(_columnIndexOfLastTemplate)
                        }
                        val _tmpLastType: String?
                        if (_cursor.isNull(_columnIndexOfLastType)) {
                            _tmpLastType = null
                        } else {
                            _tmpLastType = _cursor.getString(_columnIndexOfLastType)
                        }
                        val _tmpLastText: String?
                        if (_cursor.isNull(_columnIndexOfLastText)) {
                            _tmpLastText = null
                        } else {
                            _tmpLastText = _cursor.getString(_columnIndexOfLastText)
                        }
                        val _tmpLastUserId: String?
                        if (_cursor.isNull(_columnIndexOfLastUserId)) {
                            _tmpLastUserId = null
                        } else {
                            _tmpLastUserId = _cursor.getString(_columnIndexOfLastUserId)
                        }
                        val _tmpLastUserName: String?
                        if (_cursor.isNull(_columnIndexOfLastUserName)) {
                            _tmpLastUserName = null
                        } else {
                            _tmpLastUserName = _cursor.getString(_columnIndexOfLastUserName)
                        }
                        val _tmpIsSupport: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsSupport)
                        _tmpIsSupport = _tmp_2 != 0
                        val _tmpPrevCursor: String?
                        if (_cursor.isNull(_columnIndexOfPrevCursor)) {
                            _tmpPrevCursor = null
                        } else {
                            _tmpPrevCursor = _cursor.getString(_columnIndexOfPrevCursor)
                        }
                        val _tmpNextCursor: String?
                        if (_cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpNextCursor = null
                        } else {
                            _tmpNextCursor = _cursor.getString(_columnIndexOfNextCursor)
                        }
                        if (_cursor.isNull(_columnIndexOfUid) && _cursor.isNull(_columnIndexOfChatId) &&
                                _cursor.isNull(_columnIndexOfJid) && _cursor.isNull(_columnIndexOfType) &&
                                _cursor.isNull(_columnIndexOfIsMuted) &&
                                _cursor.isNull(_columnIndexOfIsPinned) &&
                                _cursor.isNull(_columnIndexOfUnreadCount) &&
                                _cursor.isNull(_columnIndexOfUpdatedAt) &&
                                _cursor.isNull(_columnIndexOfLastTemplate) &&
                                _cursor.isNull(_columnIndexOfLastType) &&
                                _cursor.isNull(_columnIndexOfLastText) &&
                                _cursor.isNull(_columnIndexOfLastUserId) &&
                                _cursor.isNull(_columnIndexOfLastUserName) &&
                                _cursor.isNull(_columnIndexOfIsSupport) &&
                                _cursor.isNull(_columnIndexOfPrevCursor) &&
                                _cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpChat = null
                        } else {
                            _tmpChat = ChatEntity(_tmpUid,_tmpChatId_1!!,_tmpJid!!,_tmpType!!,_tmpIsMuted,_tmpIsPinned,_tmpUnreadCount,_tmpUpdatedAt!!,_tmpLastTemplate,_tmpLastType,_tmpLastText,_tmpLastUserId,_tmpLastUserName,_tmpIsSupport,_tmpPrevCursor,_tmpNextCursor)
                        }
                        val _tmpUser: UserEntity?
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpUser = _collectionUsersEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                        } else {
                            _tmpUser = null
                        }
                        val _tmpGroup: GroupEntity?
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpGroup = _collectionGroupsEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                        } else {
                            _tmpGroup = null
                        }
                        _result = ChatWithUserOrGroup(_tmpChat, _tmpUser, _tmpGroup)
                    } else {
                        _result = null
                    }
                    // A chat that no longer matches makes the Flow emit null. It does not end the
                    // Flow.
                    return _result
                } finally {
                    // Only the cursor is closed here. The statement has to outlive this call
                    // because the next invalidation runs call again with it.
                    _cursor.close()
                }
            }

            // Releases the shared statement when the Callable object is finalized. Releasing it in
            // the finally block instead would break the next re-run of the query.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits every chat, each paired with its linked user and group, and re-emits after any write
     * to the five tables. An empty ChatEntity table emits an empty list.
     */
    public override fun observeChats(): Flow<List<ChatWithUserOrGroup>> {
        // updated_at is written and read as a string, so the sort compares text. Only timestamps
        // stored in a format whose text order matches time order come out newest first.
        val _sql: String = "SELECT * FROM ChatEntity ORDER BY updated_at DESC"
        // There are no placeholders, so the statement is acquired with zero arguments and needs no
        // binding.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf(
                "ChatsUsersEntity",
                "UserEntity",
                "ChatsGroupsEntity",
                "GroupEntity",
                "ChatEntity"
            ), object : Callable<List<ChatWithUserOrGroup>> {
            public override fun call(): List<ChatWithUserOrGroup> {
                val _cursor: Cursor = query(__db, _statement, true, null)
                try {
                    val _columnIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_cursor, "chat_id")
                    val _columnIndexOfJid: Int = getColumnIndexOrThrow(_cursor, "jid")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
                    val _columnIndexOfIsMuted: Int = getColumnIndexOrThrow(_cursor, "is_muted")
                    val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_cursor, "is_pinned")
                    val _columnIndexOfUnreadCount: Int = getColumnIndexOrThrow(_cursor,
                            "unread_count")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _columnIndexOfLastTemplate: Int = getColumnIndexOrThrow(_cursor,
                            "last_template")
                    val _columnIndexOfLastType: Int = getColumnIndexOrThrow(_cursor, "last_type")
                    val _columnIndexOfLastText: Int = getColumnIndexOrThrow(_cursor, "last_text")
                    val _columnIndexOfLastUserId: Int = getColumnIndexOrThrow(_cursor, "last_user_id")
                    val _columnIndexOfLastUserName: Int = getColumnIndexOrThrow(_cursor,
                            "last_user_name")
                    val _columnIndexOfIsSupport: Int = getColumnIndexOrThrow(_cursor, "is_support")
                    val _columnIndexOfPrevCursor: Int = getColumnIndexOrThrow(_cursor, "prev_cursor")
                    val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_cursor, "next_cursor")
                    val _collectionUsersEntity: ArrayMap<String, UserEntity?> = ArrayMap<String,
                            UserEntity?>()
                    val _collectionGroupsEntity: ArrayMap<String, GroupEntity?> = ArrayMap<String,
                            GroupEntity?>()
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            val _tmpKey: String = _cursor.getString(_columnIndexOfChatId)
                            _collectionUsersEntity.put(_tmpKey, null)
                        }
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            val _tmpKey_1: String = _cursor.getString(_columnIndexOfChatId)
                            _collectionGroupsEntity.put(_tmpKey_1, null)
                        }
                    }
                    // This rewind is required: without it, the second loop's first moveToNext
                    // would find the cursor already past its last row, and every emission would be
                    // an empty list.
                    _cursor.moveToPosition(-1)
                    loadUsersByChatIds(_collectionUsersEntity)
                    loadGroupsByChatIds(_collectionGroupsEntity)
                    val _result: MutableList<ChatWithUserOrGroup>
                    // The list is sized to the row count, and exactly one item is added per row,
                    // so the sizes always match.
                    val _tmpList: MutableList<ChatWithUserOrGroup> = ArrayList(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: ChatWithUserOrGroup
                        val _tmpChat: ChatEntity?
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_columnIndexOfUid)
                        val _tmpChatId: String?
                        if (_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _cursor.getString(_columnIndexOfChatId)
                        }
                        val _tmpJid: String?
                        if (_cursor.isNull(_columnIndexOfJid)) {
                            _tmpJid = null
                        } else {
                            _tmpJid = _cursor.getString(_columnIndexOfJid)
                        }
                        val _tmpType: String?
                        if (_cursor.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _cursor.getString(_columnIndexOfType)
                        }
                        val _tmpIsMuted: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfIsMuted)
                        _tmpIsMuted = _tmp != 0
                        val _tmpIsPinned: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsPinned)
                        _tmpIsPinned = _tmp_1 != 0
                        val _tmpUnreadCount: Int
                        _tmpUnreadCount = _cursor.getInt(_columnIndexOfUnreadCount)
                        val _tmpUpdatedAt: String?
                        if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
                        }
                        val _tmpLastTemplate: String?
                        if (_cursor.isNull(_columnIndexOfLastTemplate)) {
                            _tmpLastTemplate = null
                        } else {
                            _tmpLastTemplate = _cursor.getString(_columnIndexOfLastTemplate)
                        }
                        val _tmpLastType: String?
                        if (_cursor.isNull(_columnIndexOfLastType)) {
                            _tmpLastType = null
                        } else {
                            _tmpLastType = _cursor.getString(_columnIndexOfLastType)
                        }
                        val _tmpLastText: String?
                        if (_cursor.isNull(_columnIndexOfLastText)) {
                            _tmpLastText = null
                        } else {
                            _tmpLastText = _cursor.getString(_columnIndexOfLastText)
                        }
                        val _tmpLastUserId: String?
                        if (_cursor.isNull(_columnIndexOfLastUserId)) {
                            _tmpLastUserId = null
                        } else {
                            _tmpLastUserId = _cursor.getString(_columnIndexOfLastUserId)
                        }
                        val _tmpLastUserName: String?
                        if (_cursor.isNull(_columnIndexOfLastUserName)) {
                            _tmpLastUserName = null
                        } else {
                            _tmpLastUserName = _cursor.getString(_columnIndexOfLastUserName)
                        }
                        val _tmpIsSupport: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsSupport)
                        _tmpIsSupport = _tmp_2 != 0
                        val _tmpPrevCursor: String?
                        if (_cursor.isNull(_columnIndexOfPrevCursor)) {
                            _tmpPrevCursor = null
                        } else {
                            _tmpPrevCursor = _cursor.getString(_columnIndexOfPrevCursor)
                        }
                        val _tmpNextCursor: String?
                        if (_cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpNextCursor = null
                        } else {
                            _tmpNextCursor = _cursor.getString(_columnIndexOfNextCursor)
                        }
                        // Same all-columns-NULL test as in findChat, applied to each row in turn.
                        // Only a fully NULL row yields an item whose chat is null.
                        if (_cursor.isNull(_columnIndexOfUid) && _cursor.isNull(_columnIndexOfChatId) &&
                                _cursor.isNull(_columnIndexOfJid) && _cursor.isNull(_columnIndexOfType) &&
                                _cursor.isNull(_columnIndexOfIsMuted) &&
                                _cursor.isNull(_columnIndexOfIsPinned) &&
                                _cursor.isNull(_columnIndexOfUnreadCount) &&
                                _cursor.isNull(_columnIndexOfUpdatedAt) &&
                                _cursor.isNull(_columnIndexOfLastTemplate) &&
                                _cursor.isNull(_columnIndexOfLastType) &&
                                _cursor.isNull(_columnIndexOfLastText) &&
                                _cursor.isNull(_columnIndexOfLastUserId) &&
                                _cursor.isNull(_columnIndexOfLastUserName) &&
                                _cursor.isNull(_columnIndexOfIsSupport) &&
                                _cursor.isNull(_columnIndexOfPrevCursor) &&
                                _cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpChat = null
                        } else {
                            // A NULL chat_id, jid, type or updated_at on a row that is not fully
                            // NULL throws here. The exception leaves call and reaches the Flow's
                            // collector, and no list is emitted for that run.
                            _tmpChat = ChatEntity(_tmpUid,_tmpChatId!!,_tmpJid!!,_tmpType!!,_tmpIsMuted,_tmpIsPinned,_tmpUnreadCount,_tmpUpdatedAt!!,_tmpLastTemplate,_tmpLastType,_tmpLastText,_tmpLastUserId,_tmpLastUserName,_tmpIsSupport,_tmpPrevCursor,_tmpNextCursor)
                        }
                        val _tmpUser: UserEntity?
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpUser = _collectionUsersEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                        } else {
                            _tmpUser = null
                        }
                        val _tmpGroup: GroupEntity?
                        if (!_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpGroup = _collectionGroupsEntity.getOrDefault(_cursor.getString(_columnIndexOfChatId), null)
                        } else {
                            _tmpGroup = null
                        }
                        // One item per cursor row, in the ORDER BY updated_at DESC order. Rows
                        // that share a chat_id share the same user and group objects taken from
                        // the maps.
                        _item = ChatWithUserOrGroup(_tmpChat, _tmpUser, _tmpGroup)
                        _tmpList.add(_item)
                    }
                    _result = _tmpList
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // As in observeChat, the statement lives as long as the Flow's Callable and is
            // released only when that object is finalized.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Runs the given query on the calling thread with no cancellation signal and returns the open
     * cursor. The caller owns that cursor and must close it.
     */
    public override fun queryChatCursor(query: SupportSQLiteQuery): Cursor = __db.query(query, null)

    /**
     * Despite its name, it only updates: each entity overwrites the existing row with the same
     * uid, and an entity whose uid has no row changes nothing. All five lists are applied in one
     * transaction.
     */
    public override suspend fun upsertChatGraph(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>,
    ): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        // Opens an explicit transaction inside the one CoroutinesRoom.execute already holds
        // because inTransaction is true. Either all five batches take effect or none do.
        __db.beginTransaction()
        try {
            // Tables are handled in this fixed order: chats, chat-user links, users, chat-group
            // links, groups. The number of rows handleMultiple reports as changed is thrown away.
            __updateAdapterOfChatEntity.handleMultiple(chats)
            __updateAdapterOfChatsUsersEntity.handleMultiple(chatsUsers)
            __updateAdapterOfUserEntity.handleMultiple(users)
            __updateAdapterOfChatsGroupsEntity.handleMultiple(chatsGroups)
            __updateAdapterOfGroupEntity.handleMultiple(groups)
            // This is reached only after all five batches succeed. If any batch throws, it is
            // skipped, and endTransaction in the finally block rolls back every change from this
            // call.
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Inserts all five lists in one transaction using INSERT OR REPLACE. New uids add rows,
     * existing uids replace whole rows, and a uid of 0 is stored as NULL through the nullif in
     * each insert SQL.
     */
    public override suspend fun replaceChatGraph(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>,
    ): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
            // insert runs the adapter's statement once per list element. Empty lists run nothing,
            // so passing only chats leaves the other four tables untouched.
            __insertAdapterOfChatEntity.insert(chats)
            __insertAdapterOfChatsUsersEntity.insert(chatsUsers)
            __insertAdapterOfUserEntity.insert(users)
            __insertAdapterOfChatsGroupsEntity.insert(chatsGroups)
            __insertAdapterOfGroupEntity.insert(groups)
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Deletes each listed entity by uid, all five lists in one transaction. It does not cascade:
     * deleting a ChatEntity leaves its junction rows unless they are passed in chatsUsers or
     * chatsGroups.
     */
    public override suspend fun deleteChatGraph(
        chats: List<ChatEntity>,
        chatsUsers: List<ChatsUsersEntity>,
        users: List<UserEntity>,
        chatsGroups: List<ChatsGroupsEntity>,
        groups: List<GroupEntity>,
    ): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
            // Only uid is read from each entity. Two entries with the same uid delete one row, and
            // the second matches nothing.
            __deleteAdapterOfChatEntity.handleMultiple(chats)
            __deleteAdapterOfChatsUsersEntity.handleMultiple(chatsUsers)
            __deleteAdapterOfUserEntity.handleMultiple(users)
            __deleteAdapterOfChatsGroupsEntity.handleMultiple(chatsGroups)
            __deleteAdapterOfGroupEntity.handleMultiple(groups)
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
        }
    })

    /**
     * Removes every chat-to-user link for chatId in its own transaction. The UserEntity rows stay,
     * so a later read of that chat finds no user.
     */
    public override suspend fun deleteChatsUsers(chatId: String): Unit = CoroutinesRoom.execute(__db,
            true, Callable<Unit> {
        // acquire returns the cached compiled statement, or a new one if another call is currently
        // holding it. It must be paired with the release in the finally block.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteChatsUsers.acquire()
        var _argIndex: Int = 1
        if (chatId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, chatId)
        }
        // The value is bound before the transaction begins, which is fine because binding only
        // sets the statement's parameter and does not touch the database.
        __db.beginTransaction()
        try {
            // Returns the number of rows deleted, which is ignored. A chatId with no links deletes
            // zero rows and is not an error.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
            // Release comes after endTransaction so the statement is handed back even when the
            // delete throws. It clears the bound value for the next caller.
            __preparedStmtOfDeleteChatsUsers.release(_stmt)
        }
    })

    /**
     * The group counterpart of deleteChatsUsers. It removes every chat-to-group link for chatId
     * and leaves the GroupEntity rows in place.
     */
    public override suspend fun deleteChatsGroups(chatId: String): Unit = CoroutinesRoom.execute(__db,
            true, Callable<Unit> {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteChatsGroups.acquire()
        var _argIndex: Int = 1
        if (chatId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, chatId)
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            Unit
        } finally {
            __db.endTransaction()
            __preparedStmtOfDeleteChatsGroups.release(_stmt)
        }
    })

    /**
     * Returns the chat_id of every ChatEntity row in no guaranteed order. Duplicates stay in the
     * list, and NULL values are dropped.
     */
    public override suspend fun listChatIds(): List<String> {
        val _sql: String = "SELECT chat_id FROM ChatEntity"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<List<String>> {
            // Unlike the relation reads, this query passes false to the query helper because the
            // cursor is walked only once and no loader runs while it is open.
            val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
            try {
                val _result: MutableList<String?>
                val _tmpList: MutableList<String?> = ArrayList(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: String?
                    if (_cursor.isNull(0)) {
                        _item = null
                    } else {
                        _item = _cursor.getString(0)
                    }
                    _tmpList.add(_item)
                }
                _result = _tmpList
                // NULL chat_ids were kept as nulls in the list up to here. filterNotNull drops
                // them, so the returned list can be shorter than the row count.
                _result.filterNotNull()
            } finally {
                _cursor.close()
                _statement.release()
            }
        })
    }

    /**
     * Takes a map whose keys are chat_ids and whose values are ignored on entry. It overwrites the
     * value of each key that has a joined user and leaves the others as they were. It opens no
     * transaction of its own and is called from inside the read Callables above.
     */
    fun loadUsersByChatIds(map: ArrayMap<String, UserEntity?>) {
        // An empty map runs no query at all, which covers a read that matched no chat or only
        // chats with a NULL chat_id.
        if (map.isEmpty()) {
            return
        }
        // Look up large key sets in chunks of 999 bound arguments
        if (map.size > 999) {
            var _tmpInnerMap: ArrayMap<String, UserEntity?> = ArrayMap<String, UserEntity?>(999)
            val _limit: Int = map.size
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            while (_mapIndex < _limit) {
                // keyAt walks the map's keys by index. Nothing is added to map during the loop,
                // and putAll only overwrites keys that are already present, so _limit stays
                // correct.
                _tmpInnerMap.put(map.keyAt(_mapIndex), null)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadUsersByChatIds(_tmpInnerMap)
                    // Copies the batch's loaded values back into the caller's map. The keys are
                    // the same, so the map does not grow; only the values change.
                    map.putAll(_tmpInnerMap as Map<String, UserEntity?>)
                    _tmpInnerMap = ArrayMap<String, UserEntity?>(999)
                    _tmpIndex = 0
                }
            }
            // Handles the last, partial batch. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no extra query runs.
            if (_tmpIndex > 0) {
                loadUsersByChatIds(_tmpInnerMap)
                map.putAll(_tmpInnerMap as Map<String, UserEntity?>)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects the nineteen UserEntity columns and then the junction's chat_id. The inner join
        // drops junction rows whose user_id has no matching UserEntity, so those chats keep a null
        // user.
        _stringBuilder.append("SELECT `UserEntity`.`uid` AS `uid`,`UserEntity`.`user_id` AS `user_id`,`UserEntity`.`name` AS `name`,`UserEntity`.`email` AS `email`,`UserEntity`.`phone` AS `phone`,`UserEntity`.`avatar_url` AS `avatar_url`,`UserEntity`.`title` AS `title`,`UserEntity`.`tenant_id` AS `tenant_id`,`UserEntity`.`tenant_name` AS `tenant_name`,`UserEntity`.`is_contact` AS `is_contact`,`UserEntity`.`jid` AS `jid`,`UserEntity`.`is_blocked` AS `is_blocked`,`UserEntity`.`is_support` AS `is_support`,`UserEntity`.`chat_id` AS `chat_id`,`UserEntity`.`department_name` AS `department_name`,`UserEntity`.`is_deleted` AS `is_deleted`,`UserEntity`.`contact_id` AS `contact_id`,`UserEntity`.`prev_cursor` AS `prev_cursor`,`UserEntity`.`next_cursor` AS `next_cursor`,_junction.`chat_id` FROM `ChatsUsersEntity` AS _junction INNER JOIN `UserEntity` ON (_junction.`user_id` = `UserEntity`.`user_id`) WHERE _junction.`chat_id` IN (")
        val _inputSize: Int = map.size
        // Appends one comma-separated placeholder per key; for example, 3 keys give ?,?,? inside
        // the IN list.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
        var _argIndex: Int = 1
        // Keys are bound in the map's own order from position 1, so the placeholder count and the
        // bound values always line up.
        for (_item: String in map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // No cancellation signal is passed, so a large batch runs to completion even if the caller
        // has been cancelled.
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            // _junction.chat_id
            val _itemKeyIndex: Int = 19
            val _columnIndexOfUid: Int = 0
            val _columnIndexOfUserId: Int = 1
            val _columnIndexOfName: Int = 2
            val _columnIndexOfEmail: Int = 3
            val _columnIndexOfPhone: Int = 4
            val _columnIndexOfAvatarUrl: Int = 5
            val _columnIndexOfTitle: Int = 6
            val _columnIndexOfTenantId: Int = 7
            val _columnIndexOfTenantName: Int = 8
            val _columnIndexOfIsContact: Int = 9
            val _columnIndexOfJid: Int = 10
            val _columnIndexOfIsBlocked: Int = 11
            val _columnIndexOfIsSupport: Int = 12
            val _columnIndexOfChatId: Int = 13
            val _columnIndexOfDepartmentName: Int = 14
            val _columnIndexOfIsDeleted: Int = 15
            val _columnIndexOfContactId: Int = 16
            val _columnIndexOfPrevCursor: Int = 17
            val _columnIndexOfNextCursor: Int = 18
            while (_cursor.moveToNext()) {
                // Junction rows with a NULL chat_id cannot be a key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                    // Only keys the caller asked for are written, so the map never gains entries
                    // that were not in it on entry.
                    if (map.containsKey(_tmpKey)) {
                        val _tmpValue: UserEntity?
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_columnIndexOfUid)
                        val _tmpUserId: String?
                        if (_cursor.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _cursor.getString(_columnIndexOfUserId)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpEmail: String?
                        if (_cursor.isNull(_columnIndexOfEmail)) {
                            _tmpEmail = null
                        } else {
                            _tmpEmail = _cursor.getString(_columnIndexOfEmail)
                        }
                        val _tmpPhone: String?
                        if (_cursor.isNull(_columnIndexOfPhone)) {
                            _tmpPhone = null
                        } else {
                            _tmpPhone = _cursor.getString(_columnIndexOfPhone)
                        }
                        val _tmpAvatarUrl: String?
                        if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl)
                        }
                        val _tmpTitle: String?
                        if (_cursor.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_columnIndexOfTitle)
                        }
                        val _tmpTenantId: String?
                        if (_cursor.isNull(_columnIndexOfTenantId)) {
                            _tmpTenantId = null
                        } else {
                            _tmpTenantId = _cursor.getString(_columnIndexOfTenantId)
                        }
                        val _tmpTenantName: String?
                        if (_cursor.isNull(_columnIndexOfTenantName)) {
                            _tmpTenantName = null
                        } else {
                            _tmpTenantName = _cursor.getString(_columnIndexOfTenantName)
                        }
                        val _tmpIsContact: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfIsContact)
                        _tmpIsContact = _tmp != 0
                        val _tmpJid: String?
                        if (_cursor.isNull(_columnIndexOfJid)) {
                            _tmpJid = null
                        } else {
                            _tmpJid = _cursor.getString(_columnIndexOfJid)
                        }
                        val _tmpIsBlocked: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_columnIndexOfIsBlocked)
                        _tmpIsBlocked = _tmp_1 != 0
                        val _tmpIsSupport: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_columnIndexOfIsSupport)
                        _tmpIsSupport = _tmp_2 != 0
                        val _tmpChatId: String?
                        if (_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _cursor.getString(_columnIndexOfChatId)
                        }
                        val _tmpDepartmentName: String?
                        if (_cursor.isNull(_columnIndexOfDepartmentName)) {
                            _tmpDepartmentName = null
                        } else {
                            _tmpDepartmentName = _cursor.getString(_columnIndexOfDepartmentName)
                        }
                        val _tmpIsDeleted: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(_columnIndexOfIsDeleted)
                        _tmpIsDeleted = _tmp_3 != 0
                        val _tmpContactId: String?
                        if (_cursor.isNull(_columnIndexOfContactId)) {
                            _tmpContactId = null
                        } else {
                            _tmpContactId = _cursor.getString(_columnIndexOfContactId)
                        }
                        val _tmpPrevCursor: String?
                        if (_cursor.isNull(_columnIndexOfPrevCursor)) {
                            _tmpPrevCursor = null
                        } else {
                            _tmpPrevCursor = _cursor.getString(_columnIndexOfPrevCursor)
                        }
                        val _tmpNextCursor: String?
                        if (_cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpNextCursor = null
                        } else {
                            _tmpNextCursor = _cursor.getString(_columnIndexOfNextCursor)
                        }
                        // user_id, name, tenant_id and tenant_name are unwrapped with !!. A joined
                        // user with any of them NULL throws NullPointerException, and the whole
                        // read fails with it.
                        _tmpValue =
                                UserEntity(_tmpUid,_tmpUserId!!,_tmpName!!,_tmpEmail,_tmpPhone,_tmpAvatarUrl,_tmpTitle,_tmpTenantId!!,_tmpTenantName!!,_tmpIsContact,_tmpJid,_tmpIsBlocked,_tmpIsSupport,_tmpChatId,_tmpDepartmentName,_tmpIsDeleted,_tmpContactId,_tmpPrevCursor,_tmpNextCursor)
                        // put replaces any earlier value. When a chat links to several users, for
                        // example u1 and u2 for one chat_id, the map keeps whichever joined row
                        // the cursor returned last.
                        map.put(_tmpKey, _tmpValue)
                    }
                }
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Same contract as loadUsersByChatIds, but it joins ChatsGroupsEntity to GroupEntity on
     * group_id and fills each chat_id key with a GroupEntity.
     */
    fun loadGroupsByChatIds(map: ArrayMap<String, GroupEntity?>) {
        if (map.isEmpty()) {
            return
        }
        // Look up large key sets in chunks of 999 bound arguments
        if (map.size > 999) {
            var _tmpInnerMap: ArrayMap<String, GroupEntity?> = ArrayMap<String, GroupEntity?>(999)
            val _limit: Int = map.size
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), null)
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadGroupsByChatIds(_tmpInnerMap)
                    map.putAll(_tmpInnerMap as Map<String, GroupEntity?>)
                    _tmpInnerMap = ArrayMap<String, GroupEntity?>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                loadGroupsByChatIds(_tmpInnerMap)
                map.putAll(_tmpInnerMap as Map<String, GroupEntity?>)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // Selects the thirteen GroupEntity columns followed by the junction's chat_id. Junction
        // rows whose group_id has no GroupEntity drop out of the inner join.
        _stringBuilder.append("SELECT `GroupEntity`.`uid` AS `uid`,`GroupEntity`.`group_id` AS `group_id`,`GroupEntity`.`name` AS `name`,`GroupEntity`.`description` AS `description`,`GroupEntity`.`avatar_url` AS `avatar_url`,`GroupEntity`.`jid` AS `jid`,`GroupEntity`.`tenant_id` AS `tenant_id`,`GroupEntity`.`tenant_name` AS `tenant_name`,`GroupEntity`.`chat_id` AS `chat_id`,`GroupEntity`.`member_count` AS `member_count`,`GroupEntity`.`liveview_enabled` AS `liveview_enabled`,`GroupEntity`.`prev_cursor` AS `prev_cursor`,`GroupEntity`.`next_cursor` AS `next_cursor`,_junction.`chat_id` FROM `ChatsGroupsEntity` AS _junction INNER JOIN `GroupEntity` ON (_junction.`group_id` = `GroupEntity`.`group_id`) WHERE _junction.`chat_id` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize + 0)
        var _argIndex: Int = 1
        for (_item: String in map.keys) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            // _junction.chat_id
            val _itemKeyIndex: Int = 13
            val _columnIndexOfUid: Int = 0
            val _columnIndexOfGroupId: Int = 1
            val _columnIndexOfName: Int = 2
            val _columnIndexOfDescription: Int = 3
            val _columnIndexOfAvatarUrl: Int = 4
            val _columnIndexOfJid: Int = 5
            val _columnIndexOfTenantId: Int = 6
            val _columnIndexOfTenantName: Int = 7
            val _columnIndexOfChatId: Int = 8
            val _columnIndexOfMemberCount: Int = 9
            val _columnIndexOfLiveViewEnabled: Int = 10
            val _columnIndexOfPrevCursor: Int = 11
            val _columnIndexOfNextCursor: Int = 12
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    val _tmpKey: String = _cursor.getString(_itemKeyIndex)
                    if (map.containsKey(_tmpKey)) {
                        val _tmpValue: GroupEntity?
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_columnIndexOfUid)
                        val _tmpGroupId: String?
                        if (_cursor.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpDescription: String?
                        if (_cursor.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = _cursor.getString(_columnIndexOfDescription)
                        }
                        val _tmpAvatarUrl: String?
                        if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl)
                        }
                        val _tmpJid: String?
                        if (_cursor.isNull(_columnIndexOfJid)) {
                            _tmpJid = null
                        } else {
                            _tmpJid = _cursor.getString(_columnIndexOfJid)
                        }
                        val _tmpTenantId: String?
                        if (_cursor.isNull(_columnIndexOfTenantId)) {
                            _tmpTenantId = null
                        } else {
                            _tmpTenantId = _cursor.getString(_columnIndexOfTenantId)
                        }
                        val _tmpTenantName: String?
                        if (_cursor.isNull(_columnIndexOfTenantName)) {
                            _tmpTenantName = null
                        } else {
                            _tmpTenantName = _cursor.getString(_columnIndexOfTenantName)
                        }
                        val _tmpChatId: String?
                        if (_cursor.isNull(_columnIndexOfChatId)) {
                            _tmpChatId = null
                        } else {
                            _tmpChatId = _cursor.getString(_columnIndexOfChatId)
                        }
                        val _tmpMemberCount: Int
                        _tmpMemberCount = _cursor.getInt(_columnIndexOfMemberCount)
                        val _tmpLiveViewEnabled: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfLiveViewEnabled)
                        _tmpLiveViewEnabled = _tmp != 0
                        val _tmpPrevCursor: String?
                        if (_cursor.isNull(_columnIndexOfPrevCursor)) {
                            _tmpPrevCursor = null
                        } else {
                            _tmpPrevCursor = _cursor.getString(_columnIndexOfPrevCursor)
                        }
                        val _tmpNextCursor: String?
                        if (_cursor.isNull(_columnIndexOfNextCursor)) {
                            _tmpNextCursor = null
                        } else {
                            _tmpNextCursor = _cursor.getString(_columnIndexOfNextCursor)
                        }
                        // group_id, name and tenant_id are unwrapped with !!, so a joined group
                        // with any of them NULL fails the read. tenant_name and the other strings
                        // may be NULL.
                        _tmpValue =
                                GroupEntity(_tmpUid,_tmpGroupId!!,_tmpName!!,_tmpDescription,_tmpAvatarUrl,_tmpJid,_tmpTenantId!!,_tmpTenantName,_tmpChatId,_tmpMemberCount,_tmpLiveViewEnabled,_tmpPrevCursor,_tmpNextCursor)
                        // Later rows overwrite earlier ones, so a chat linked to several groups
                        // keeps the group from whichever joined row came last.
                        map.put(_tmpKey, _tmpValue)
                    }
                }
            }
        } finally {
            // The cursor is closed even when mapping throws, so the exception leaves no open
            // cursor behind.
            _cursor.close()
        }
    }
}
