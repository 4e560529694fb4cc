package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The two steps of AppDatabase's version chain that app.database.migrations has no class for:
 * 1 to 2 and 10 to 11. Nothing in the project records a table change for them (every column that
 * Migration2To3 and Migration11To12 read is already there at 1 and 10), so they only move the
 * version on.
 */
object FirstAppDatabaseMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

object SecondAppDatabaseMigration : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
