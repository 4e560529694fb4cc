/*
 * Holds the process-wide database helper and DAO session and tears them down together.
 */
package app.persistence

import android.content.Context
import app.database.JoinDaoSession

object DatabaseManager {

    var databaseHelper: JoinDatabaseOpenHelper? = null

    @Volatile
    @JvmField
    var daoSession: JoinDaoSession? = null

    /**
     * Clears the identity scopes of three configs so cached entities are not reused after the
     * session goes away.
     */
    fun close() {
        databaseHelper?.close()
        daoSession?.let {
            it.messageConfig.clearIdentityScope()
            it.readConfig.clearIdentityScope()
            it.emgCaseConfig.clearIdentityScope()
        }
        databaseHelper = null
        daoSession = null
    }

    @Synchronized
    fun deleteDatabase(context: Context) {
        // Closing first releases the helper before the file named "join_database" is removed.
        close()
        context.deleteDatabase("join_database")
    }
}
