/*
 * Background task that deletes the databases named in DatabasePasswordMigrator.DATABASE_NAMES
 * through the migrator's Context, logging each one actually removed.
 */
package jp.co.prirevia.join.application;

import java.util.Objects;

import logging.Logger;
import app.task2.BackgroundTask;
import app.task2.TaskProgress;

public final class LegacyDatabaseCleaner implements BackgroundTask {
    public final DatabasePasswordMigrator appState;

    public LegacyDatabaseCleaner(DatabasePasswordMigrator databasePasswordMigrator) {
        this.appState = databasePasswordMigrator;
    }

    @Override
    public final void execute(TaskProgress taskProgress) {
        DatabasePasswordMigrator databasePasswordMigrator = this.appState;
        Objects.requireNonNull(databasePasswordMigrator);
        String[] databaseNames = DatabasePasswordMigrator.DATABASE_NAMES;
        // Only the first two names are visited, whatever the array length, so an array with fewer
        // than two entries throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            String str = databaseNames[i];
            // deleteDatabase returns false when no database of that name exists, so a second run
            // deletes and logs nothing.
            if (databasePasswordMigrator.context.deleteDatabase(str)) {
                Logger logger = databasePasswordMigrator.logger;
                logger.log("[MIGRATION] Removed legacy database '" + str + "'.");
            }
        }
    }
}
