/*
 * Lets a lambda serve as a SQLiteDatabase.CursorFactory.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class FunctionCursorFactory(
    val creator: (
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ) -> Cursor,
) : SQLiteDatabase.CursorFactory {
    /**
     * Every argument, nulls included, goes to creator unchanged, and its cursor is returned as is.
     */
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor = creator(db, masterQuery, editTable, query)
}
