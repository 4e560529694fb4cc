/*
 * Moves the database from schema 2 to 3: GroupEntity gains a member_count column, and UserEntity
 * is rebuilt so that the old dept_name values land in a column named department_name.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Objects;

import callbacks.MigrationGuard;
import session.SchemaStatements;

public final class Migration2To3 extends Migration {
    public final MigrationGuard guard = new MigrationGuard();

    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase connection) {
        // SQLite only lets ADD COLUMN add a NOT NULL column that has a non-null default, so
        // existing groups get 0. The user copy maps dept_name to department_name and every other
        // column to the same name, and the old table is dropped only after its rows are copied.
        SchemaStatements.execAll(connection, "ALTER TABLE `GroupEntity` ADD COLUMN `member_count` INTEGER NOT NULL DEFAULT 0", "CREATE TABLE IF NOT EXISTS `_new_UserEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `phone` TEXT, `avatar_url` TEXT, `title` TEXT, `tenant_id` TEXT NOT NULL, `tenant_name` TEXT NOT NULL, `is_contact` INTEGER NOT NULL, `jid` TEXT, `is_blocked` INTEGER NOT NULL, `is_support` INTEGER NOT NULL, `chat_id` TEXT, `department_name` TEXT, `contact_id` TEXT, `prev_cursor` TEXT, `next_cursor` TEXT)", "INSERT INTO `_new_UserEntity` (`uid`,`user_id`,`name`,`email`,`phone`,`avatar_url`,`title`,`tenant_id`,`tenant_name`,`is_contact`,`jid`,`is_blocked`,`is_support`,`chat_id`,`department_name`,`contact_id`,`prev_cursor`,`next_cursor`) SELECT `uid`,`user_id`,`name`,`email`,`phone`,`avatar_url`,`title`,`tenant_id`,`tenant_name`,`is_contact`,`jid`,`is_blocked`,`is_support`,`chat_id`,`dept_name`,`contact_id`,`prev_cursor`,`next_cursor` FROM `UserEntity`", "DROP TABLE `UserEntity`");
        connection.execSQL("ALTER TABLE `_new_UserEntity` RENAME TO `UserEntity`");
        // Dropping UserEntity dropped its indexes, so the unique user_id index is built again;
        // this fails if two copied rows share a user_id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_user_id` ON `UserEntity` (`user_id`)");
        Objects.requireNonNull(this.guard);
    }
}
