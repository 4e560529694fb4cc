package session;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs schema statements one after another on one database (the schema and migration code hands
 * its DDL over in groups).
 */
public final class SchemaStatements {
    private SchemaStatements() {
    }

    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
