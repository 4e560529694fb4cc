/*
 * Adapts an Android SQLiteStatement to SupportSQLiteStatement, and its execute calls go straight
 * to the framework statement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The same statement is also passed to the base class, so binds and executes act on one object.
 */
class FrameworkSQLiteStatement internal constructor(
    @Suppress("MemberVisibilityCanBePrivate")
    internal val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), SupportSQLiteStatement {

    override fun execute() {
        statement.execute()
    }

    override fun simpleQueryForLong(): Long {
        return statement.simpleQueryForLong()
    }

    override fun simpleQueryForString(): String? {
        return statement.simpleQueryForString()
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    /**
     * Returns the number of rows affected.
     */
    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
