package jp.co.prirevia.join.application

import android.content.Context
import account.AccountRegistry
import app.account.AccountSession
import app.persistence.DatabaseManager as DaoSessionHolder
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager
import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller
import logging.Logger
import net.sqlcipher.database.SQLiteDatabase
import app.settings2.SettingsStore
import signup.api.SessionManager
import database.manager.DatabaseManager
import androidx.sqlite.db.SimpleSQLiteQuery
import app.task2.BackgroundTaskRunner
import javax.inject.Inject

class DatabasePasswordMigrator @Inject constructor(
    val preferencesManager: SettingsStore,
    @JvmField val secureStorage: AccountRegistry,
    val packageInfoProvider: AppInfo,
    val passwordManager: DatabaseManager,
    val cryptoManager: BackgroundTaskRunner,
    @JvmField val context: Context,
    val sessionManager: SessionManager,
    val pushNotificationRegistrationManager: PushNotificationRegistrationManager,
    val stampInstaller: StampInstaller,
    @JvmField val logger: Logger
) {

    companion object {

        @JvmField val DATABASE_NAMES = arrayOf("database.db", "join_db")

    }

    val databaseManager: DatabaseManager get() = passwordManager

    /** Schedules the account's periodic sync (started at the app's start when an account is stored). */
    val syncScheduler = app.sync.SyncScheduler(secureStorage)

    /** Removes stale accounts and the legacy databases, each as a background task. */
    fun runMigrations() {
        cryptoManager.startTaskWithoutCallback(StaleEntryCleaner(this))
        cryptoManager.startTaskWithoutCallback(LegacyDatabaseCleaner(this))
    }

    /** The active account, or null when none is stored. */
    fun initialise(): AccountSession? = secureStorage.findActiveAccount()

    fun migrateAccount(account: AccountSession) = updateDatabasePassword(account)

    /** Without an account no user data may stay: the stored databases are removed. */
    fun clearUserData() = passwordManager.deleteDatabase()

    /**
     * Re-keys both the greenDAO and the Room databases at most once per app version code. The
     * stored code is written only at the end, so if either database is closed, the next call tries
     * again.
     */
    fun updateDatabasePassword(account: AccountSession) {
        val databaseUpdatedVersionCode =
            preferencesManager.appPreferences.getInt("databaseUpdatedVersionCode", 0)
        val versionCodeMajor = packageInfoProvider.packageInfo?.versionCode ?: 0
        // For example, a stored 0 and a versionCode of 12 migrate and store 12, and a later call
        // at 12 does nothing. Missing package info gives 0, which never passes while the stored
        // value is 0 or more.
        if (versionCodeMajor > databaseUpdatedVersionCode) {
            val greenDaoDatabase = DaoSessionHolder.daoSession?.database?.rawDatabase as SQLiteDatabase?

            // Both the greenDAO and the Room database have to be open.
            val canChangePassword = greenDaoDatabase != null
                    && synchronized(DatabaseHolder) { DatabaseHolder.database != null }
            if (canChangePassword) {
                passwordManager.logger.log("join_database", "Changing database password.")
                val salt = passwordManager.passwordSource.token
                val newPassword = passwordManager.hashPassword(salt)
                synchronized(passwordManager.databaseHolder) {
                    synchronized(DatabaseHolder) {
                        // Both databases are read again under their locks; if either has gone by
                        // now, neither is re-keyed and the migration stays pending.
                        val db = DaoSessionHolder.daoSession?.database?.rawDatabase as SQLiteDatabase?
                            ?: return
                        val roomDatabase = DatabaseHolder.database ?: return
                        db.changePassword(newPassword)
                        roomDatabase.openHelper.writableDatabase
                            .query(SimpleSQLiteQuery("PRAGMA rekey = '$newPassword';", arrayOf<Any>()))
                            .use { it.moveToFirst() }
                    }
                }

                // The salt is saved to the account only after both re-keys have been issued.
                account.accountManager.setUserData(account.account, "salt", salt)

                // This marker is written last so that an earlier exception leaves the migration
                // pending.
                preferencesManager.appPreferences.edit()
                    .putInt("databaseUpdatedVersionCode", versionCodeMajor).apply()

                logger.logEvent("[MIGRATION] Changed database password.")

            }
        }
    }

}
