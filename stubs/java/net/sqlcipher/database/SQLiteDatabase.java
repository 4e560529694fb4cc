package net.sqlcipher.database;

import android.database.CursorWrapper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (net.zetetic:android-database-sqlcipher).
 * SQLCipher's native library has no build for the host that Robolectric runs on, so this class and
 * the others in this package hand every call on to the framework SQLite (android.database.sqlite):
 * the database files are NOT encrypted here; a passphrase is taken and otherwise ignored. Only the
 * members that the app and greenDAO's encrypted helper call are here.
 */
public class SQLiteDatabase {
    /** The framework database every call goes to. */
    public final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** The factory type SQLiteOpenHelper's constructor takes; the framework's cursors are used. */
    public interface CursorFactory {
    }

    /** Nothing to load: the framework SQLite is already there. */
    public static synchronized void loadLibs(android.content.Context context) {
    }

    /** The passphrase as UTF-8 bytes, as SQLCipher keys a database. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return new byte[0];
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }

    /** Re-keying has no effect on an unencrypted file. */
    public void changePassword(String password) throws SQLiteException {
    }

    public void changePassword(char[] password) throws SQLiteException {
    }

    public void beginTransaction() { database.beginTransaction(); }

    public void setTransactionSuccessful() { database.setTransactionSuccessful(); }

    public void endTransaction() { database.endTransaction(); }

    public boolean inTransaction() { return database.inTransaction(); }

    public boolean isDbLockedByCurrentThread() { return database.isDbLockedByCurrentThread(); }

    public boolean isOpen() { return database.isOpen(); }

    public void close() { database.close(); }

    public void execSQL(String sql) { database.execSQL(sql); }

    public void execSQL(String sql, Object[] bindArgs) { database.execSQL(sql, bindArgs); }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CipherCursor(database.rawQuery(sql, selectionArgs));
    }

    static final class CipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
