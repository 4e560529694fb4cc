package app.sqlite

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import java.io.IOException
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Deletes the files of a corrupted database and of all databases attached to it.
 */
class CorruptionHandler(
    private val callback: SupportSQLiteOpenHelper.a_2,
    private val dbRef: FrameworkSQLiteOpenHelper.a_2
) : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase) {
        val db = FrameworkSQLiteOpenHelper.OpenHelper.h.a(dbRef, dbObj)
        db.toString()

        // A closed database gets no close attempt; only its own path, when not null, reaches the
        // callback.
        if (!db.isOpen) {
            val path: String? = db.b()
            if (path != null) {
                callback.a(path)
            }
            return
        }

        // Stays null when listing fails, so the finally block then falls back to the main database
        // path alone.
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            // Close the database, which will cause subsequent operations to fail.
            // before that, get the attached database list first.
            try {
                attachedDbs = db.a()
            } catch (e: SQLiteException) {
                /* ignore */
            }

            try {
                db.close()
            } catch (e: IOException) {
                /* ignore */
            }
        } finally {
            // Delete all files for this corrupted database and all attached databases.
            if (attachedDbs != null) {
                // The second element of each pair goes to the callback. The main path reaches it
                // only if it appears in this list.
                for (p in attachedDbs) {
                    callback.a(p.second)
                }
            } else {
                val path: String? = db.b()
                if (path != null) {
                    callback.a(path)
                }
            }
        }
    }
}
