/*
 * Background task that removes from the migrator's AccountRegistry every account that loadAccounts
 * returns but getAccounts does not.
 */
package jp.co.prirevia.join.application;

import java.util.Iterator;
import java.util.Set;

import account.AccountRegistry;
import app.account.AccountSession;
import app.task2.BackgroundTask;
import app.task2.TaskProgress;

public final class StaleEntryCleaner implements BackgroundTask {
    public final DatabasePasswordMigrator cacheSource;

    public StaleEntryCleaner(DatabasePasswordMigrator databasePasswordMigrator) {
        this.cacheSource = databasePasswordMigrator;
    }

    @Override
    public final void execute(TaskProgress taskProgress) {
        AccountRegistry accountRegistry = this.cacheSource.secureStorage;
        Set<AccountSession> loadAccounts = accountRegistry.loadAccounts();
        // removeAll changes the set returned by loadAccounts in place, leaving only the stale
        // entries. Example: loaded {A, B, C} and current {A, C} leave {B}, so only B is removed.
        loadAccounts.removeAll(accountRegistry.getAccounts());
        Iterator<AccountSession> it = loadAccounts.iterator();
        while (it.hasNext()) {
            accountRegistry.removeAccount(it.next());
        }
    }
}
