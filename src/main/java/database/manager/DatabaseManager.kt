/*
 * Opens, reopens and deletes two encrypted SQLCipher databases, one greenDAO and one Room, whose
 * handles live in static holders shared across the process. initialiseDatabase must load the
 * native libraries before any open. An account's stored salt, created on first use, is SHA-256
 * hashed into the key. Each open first tears down whatever is held, then opens greenDAO before
 * Room.
 */
package database.manager

import account.update.TokenGenerator
import android.content.Context
import app.account.AccountSession
import app.database.JoinDaoMaster
import app.persistence.DatabaseManager as DaoSessionHolder
import app.persistence.JoinDatabaseOpenHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.CantOpenRoomDatabaseException
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.joindatabase.CantOpenDatabaseException
import logging.Logger
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteException
import org.greenrobot.greendao.identityscope.IdentityScopeType

@Singleton
class DatabaseManager @Inject constructor(
    val databaseHolder: DaoSessionHolder,
    context: Context,
    val passwordSource: TokenGenerator,
    val logger: Logger

) {
    /**
     * Keeps the application context so this singleton never holds a shorter-lived one.
     */
    val context: Context = context.applicationContext

    var opened = false

    /**
     * Loads the SQLCipher libraries, which every encrypted open needs.
     */
    fun initialiseDatabase() {
        SQLiteDatabase.loadLibs(context)
    }

    /**
     * Gives [account] a database password salt when it has none yet and opens the databases with it.
     */
    fun initialiseUserAccount(account: AccountSession) {
        // The first call stores a new token as the salt; later calls reuse it, so an account keeps
        // the same key.
        val salt = account.accountManager.getUserData(account.account, "salt")
            ?: passwordSource.token.also { account.accountManager.setUserData(account.account, "salt", it) }
        openEncryptedDatabase(salt)
    }

    /**
     * Opens the greenDAO and Room databases with a key hashed from [passphrase].
     */
    fun openEncryptedDatabase(passphrase: String) {
        // Throws NullPointerException when SHA-256 is unavailable, before any database is touched.
        val password = hashPassword(passphrase)!!
        // Locks on the injected holder instance while changing the static helper and session it
        // shares.
        synchronized(databaseHolder) {
            // Closes the old helper and empties the three configs' identity scopes so entities
            // cached from the previous database aren't served by the new session.
            if (DaoSessionHolder.databaseHelper != null) {
                DaoSessionHolder.databaseHelper!!.close()
                val currentSession = DaoSessionHolder.daoSession
                if (currentSession != null) {
                    currentSession.messageConfig.clearIdentityScope()
                    currentSession.readConfig.clearIdentityScope()
                    currentSession.emgCaseConfig.clearIdentityScope()
                }
                DaoSessionHolder.databaseHelper = null
                DaoSessionHolder.daoSession = null
            }
            try {
                val helper = JoinDatabaseOpenHelper(context.applicationContext)
                val db = helper.getEncryptedWritableDb(password)
                val daoMaster = JoinDaoMaster(db)
                val session = daoMaster.newSession(IdentityScopeType.Session)

                DaoSessionHolder.daoSession = session
                DaoSessionHolder.databaseHelper = helper
            } catch (ex: SQLiteException) {
                DaoSessionHolder.databaseHelper = null
                DaoSessionHolder.daoSession = null
                throw CantOpenDatabaseException("Incorrect password, corrupt database file, disk full, file system permissions incorrect, etc.", ex)
            }
        }
        synchronized(DatabaseHolder) {
            // Cleared before opening so a failed open never leaves the previous Room instance in
            // place.
            DatabaseHolder.clear()
            try {
                DatabaseHolder.database = AppDatabase.getInstance(context, password)
            } catch (ex: SQLiteException) {
                DatabaseHolder.clear()
                throw CantOpenRoomDatabaseException("Incorrect password, corrupt database file, disk full, file system permissions incorrect, etc.", ex)
            }
        }
    }

    /**
     * @param password the string to hash.
     *
     * Hashes the given password with SHA-256 into an unpadded hex string.
     * Returns null if the device does not support SHA-256.
     */
    fun hashPassword(password: String) : String? {
        val md: MessageDigest
        try {
            md = MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            // Device does not support SHA-256
            return null
        }

        val PASSWORD_SALT = ""
        val key = PASSWORD_SALT + password
        md.update(key.toByteArray())

        val hexString = StringBuffer()
        for (byteDigest in md.digest()) {
            // A byte under 0x10 adds one digit, so 0x0A appends "a" and the 32-byte digest gives
            // 32 to 64 characters.
            hexString.append(Integer.toHexString(byteDigest.toInt() and 0xFF))
        }
        return hexString.toString()
    }

    /**
     * Logged at error level; removes the greenDAO file through the injected holder and the Room
     * file through DatabaseHolder.
     */
    fun deleteDatabase() {
        logger.e("join_database", "Removing application database.")
        databaseHolder.deleteDatabase(context)
        DatabaseHolder.deleteDatabase(context)
    }
}
