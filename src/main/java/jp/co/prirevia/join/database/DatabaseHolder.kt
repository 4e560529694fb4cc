/*
 * Holds a database reference and clears it together with AppDatabase's cached instance.
 */
package jp.co.prirevia.join.database

import android.content.Context

object DatabaseHolder {

    @Volatile
    var database: AppDatabase? = null

    fun clear() {
        database = null
        AppDatabase.instance = null
    }

    /**
     * Removes the Room database file from internal storage.
     */
    @Synchronized
    fun deleteDatabase(context: Context) {
        // Closes both references before deleting the file, so the next getInstance builds a fresh
        // database.
        database?.close()
        AppDatabase.instance?.close()
        clear()
        context.deleteDatabase(AppDatabase.DB_NAME)
    }
}
