package net.sqlcipher.database;

/** Stand-in for SQLCipher's SQLiteException (see SQLiteDatabase.java). */
public class SQLiteException extends net.sqlcipher.SQLException {
    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
