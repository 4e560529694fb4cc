package app.sqlite

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import y5.c_2

class OpenHelperFactory : c_2.c_3 {
    /**
     * Passes configuration fields a through e to FrameworkSQLiteOpenHelper in that positional
     * order.
     */
    override fun create(configuration: c_2.b_2): c_2 =
        FrameworkSQLiteOpenHelper(
            configuration.a, configuration.b,
            configuration.c, configuration.d,
            configuration.e
        )
}
