/*
 * Moves the database from schema 3 to 4 by creating four tables with their indexes: ChatEntity,
 * ChatsUsersEntity, ChatsGroupsEntity and DraftMessageEntity. No existing rows are read or copied,
 * and IF NOT EXISTS leaves any table or index already present as it is.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import session.SchemaStatements;

public final class Migration3To4 extends Migration {
    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        // The unique chat_id index on ChatsUsersEntity allows at most one row per chat, while the
        // plain user_id index next lets one user_id appear in many rows.
        SchemaStatements.execAll(connection, "CREATE TABLE IF NOT EXISTS `ChatEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `jid` TEXT NOT NULL, `type` TEXT NOT NULL, `is_muted` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, `last_template` TEXT, `last_text` TEXT, `last_user_id` TEXT, `last_user_name` TEXT, `prev_cursor` TEXT, `next_cursor` TEXT)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatEntity_chat_id` ON `ChatEntity` (`chat_id`)", "CREATE TABLE IF NOT EXISTS `ChatsUsersEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `user_id` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatsUsersEntity_chat_id` ON `ChatsUsersEntity` (`chat_id`)");
        // ChatsGroupsEntity follows the same rule: one row per chat_id, any number per group_id.
        SchemaStatements.execAll(connection, "CREATE INDEX IF NOT EXISTS `index_ChatsUsersEntity_user_id` ON `ChatsUsersEntity` (`user_id`)", "CREATE TABLE IF NOT EXISTS `ChatsGroupsEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `group_id` TEXT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ChatsGroupsEntity_chat_id` ON `ChatsGroupsEntity` (`chat_id`)", "CREATE INDEX IF NOT EXISTS `index_ChatsGroupsEntity_group_id` ON `ChatsGroupsEntity` (`group_id`)");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DraftMessageEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL, `content` TEXT NOT NULL)");
        // At most one DraftMessageEntity row can exist for each chat_id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DraftMessageEntity_chat_id` ON `DraftMessageEntity` (`chat_id`)");
    }

    public Migration3To4() {
        super(3, 4);
    }
}
