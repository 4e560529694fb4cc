package app.migration

import jp.co.prirevia.joindatabase.model.EmgCaseDao
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.internal.DaoConfig

/**
 * Upgrades the greenDAO join database by one schema version; JoinDatabaseOpenHelper runs them in
 * order.
 */
interface Migration {
    fun migrate(db: Database)
}

/**
 * The steps of the older versions are not kept, so each one brings the tables up to the current
 * schema (JoinDaoMaster): a missing table is created and a missing column added.
 */
abstract class CurrentSchemaMigration : Migration {
    override fun migrate(db: Database) {
        // Only these three DAOs' tables are checked; any other table in the database is left as it
        // is.
        val daos: List<Class<out AbstractDao<*, *>>> =
            listOf(MessageDao::class.java, ReadDao::class.java, EmgCaseDao::class.java)
        for (dao in daos) {
            val config = DaoConfig(db, dao)
            val columns = HashSet<String>()
            // Column 1 of each table_info row holds the column name; a table that does not exist
            // yields no rows, which leaves the set empty.
            db.rawQuery("PRAGMA table_info(\"${config.tablename}\")", null).use { cursor ->
                while (cursor.moveToNext()) columns.add(cursor.getString(1))
            }
            val missing = config.properties.filter { it.columnName !in columns }
            // An empty set means the table is absent, so every property counts as missing and the
            // CREATE lists them all.
            if (columns.isEmpty()) {
                db.execSQL("CREATE TABLE \"${config.tablename}\" (" +
                        missing.joinToString(",") { "\"${it.columnName}\" ${columnType(it)}" } + ")")
            } else {
                missing.forEach {
                    db.execSQL("ALTER TABLE \"${config.tablename}\" ADD COLUMN \"${it.columnName}\" ${columnType(it)}")
                }
            }
        }
    }

    /**
     * Maps a property to its SQL type: the primary key becomes INTEGER PRIMARY KEY, a String
     * becomes TEXT, and any other type becomes INTEGER.
     */
    private fun columnType(property: Property): String = when {
        property.primaryKey -> "INTEGER PRIMARY KEY"
        property.type == String::class.java -> "TEXT"
        else -> "INTEGER"
    }
}

class Migration1 : CurrentSchemaMigration()

class Migration2 : CurrentSchemaMigration()

class Migration3 : CurrentSchemaMigration()

class Migration4 : CurrentSchemaMigration()

class Migration5 : CurrentSchemaMigration()

class Migration6 : CurrentSchemaMigration()

class Migration7 : CurrentSchemaMigration()

class Migration8 : CurrentSchemaMigration()

class Migration9 : CurrentSchemaMigration()

class Migration10 : CurrentSchemaMigration()

class Migration11 : CurrentSchemaMigration()

class Migration12 : CurrentSchemaMigration()

class Migration13 : CurrentSchemaMigration()

class Migration14 : CurrentSchemaMigration()

class Migration15 : CurrentSchemaMigration()
