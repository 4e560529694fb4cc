package app.sqlite

import android.database.sqlite.SQLiteStatement
import y5.f_2

/**
 * Shares one SQLiteStatement with the superclass, so binds and executes act on the same statement.
 */
class FrameworkSQLiteStatement internal constructor(
    @Suppress("MemberVisibilityCanBePrivate")
    internal val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), f_2 {

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
