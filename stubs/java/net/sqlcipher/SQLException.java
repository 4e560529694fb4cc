package net.sqlcipher;

/** Stand-in for SQLCipher's net.sqlcipher.SQLException (see database/SQLiteDatabase.java). */
public class SQLException extends RuntimeException {
    public SQLException() {
    }

    public SQLException(String error) {
        super(error);
    }
}
