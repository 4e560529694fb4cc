package net.sqlcipher;

/**
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher, whose
 * native library cannot load under Robolectric): the cursor type its SQLiteDatabase.rawQuery
 * returns. See database/SQLiteDatabase.java.
 */
public interface Cursor extends android.database.Cursor {
}
