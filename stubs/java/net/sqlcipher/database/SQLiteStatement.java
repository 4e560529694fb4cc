/*
 * Wraps a framework statement, built only within this package since its constructor is
 * package-private.
 */
package net.sqlcipher.database;

/** Stand-in for SQLCipher's SQLiteStatement: hands each call on to the framework statement (see SQLiteDatabase.java). */
public class SQLiteStatement {
    final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) { statement.bindNull(index); }

    public void bindLong(int index, long value) { statement.bindLong(index, value); }

    public void bindDouble(int index, double value) { statement.bindDouble(index, value); }

    public void bindString(int index, String value) { statement.bindString(index, value); }

    public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }

    public void clearBindings() { statement.clearBindings(); }

    public void execute() { statement.execute(); }

    public long executeInsert() { return statement.executeInsert(); }

    public long simpleQueryForLong() { return statement.simpleQueryForLong(); }

    public void close() { statement.close(); }
}
