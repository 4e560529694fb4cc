/*
 * Declares the Room database with its DAOs and builds one shared instance encrypted through
 * SQLCipher with a caller-supplied password. getInstance caches the first database it builds, so
 * later calls get that database whatever password they pass. DatabaseHolder can close it and null
 * the cache so that the next call builds a new one.
 */
package jp.co.prirevia.join.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import app.database.dao.CallDao
import app.database.dao.CaseProtocolDao
import app.database.dao.ChatDao
import app.database.dao.DraftDao
import app.database.dao.GroupDao
import app.database.dao.InvitationDao
import app.database.dao.LabelDao
import app.database.dao.ProfileSearchDao
import app.database.dao.StampBundleDao
import app.database.dao.StampDao
import app.database.dao.TenantDao
import app.database.dao.UserDao
import app.database.dao.UserProfileDao

import kotlin.jvm.JvmStatic

import migration.FirstAppDatabaseMigration
import migration.SecondAppDatabaseMigration

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

abstract class AppDatabase : RoomDatabase() {

    abstract fun groupDao(): GroupDao

    abstract fun invitationDao(): InvitationDao

    abstract fun labelDao(): LabelDao

    abstract fun stampBundleDao(): StampBundleDao

    abstract fun stampDao(): StampDao

    abstract fun tenantDao(): TenantDao

    abstract fun userProfileDao(): UserProfileDao

    abstract fun userDao(): UserDao

    abstract fun callDao(): CallDao

    abstract fun caseProtocolDao(): CaseProtocolDao

    abstract fun chatDao(): ChatDao

    abstract fun profileSearchDao(): ProfileSearchDao

    abstract fun draftDao(): DraftDao

    companion object {
        @Volatile
        var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context, password: String): AppDatabase = instance ?: synchronized(this) {
            instance ?: run {
                // Turns the password characters into the byte passphrase that SupportFactory uses
                // as the encryption key.
                val passphrase: ByteArray = SQLiteDatabase.getBytes(password.toCharArray())
                val factory = SupportFactory(passphrase)

                Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DB_NAME,
                ).apply {
                    // Routes all file access through SQLCipher, so the file opens only with the
                    // same passphrase.
                    openHelperFactory(factory)
                    // Both migrations are registered so that older schema versions are upgraded
                    // rather than rejected at open time.
                    addMigrations(FirstAppDatabaseMigration)
                    addMigrations(SecondAppDatabaseMigration)
                }.build()
                    .also {
                        instance = it
                    }
            }
        }

        /**
         * DatabaseHolder uses the same name to delete the file, so changing it changes both what
         * is opened and what is deleted.
         */
        const val DB_NAME = "join_room_database"
    }
}
