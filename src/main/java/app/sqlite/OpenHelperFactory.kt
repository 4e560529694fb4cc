package app.sqlite

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper

class OpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    /**
     * Hands the whole configuration (context, name, callback, useNoBackupDirectory,
     * allowDataLossOnRecovery) to the framework helper.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
