package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OnAccountsUpdateListener;
import android.accounts.OperationCanceledException;
import android.text.TextUtils;

import app.account.AccountSession;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import logging.Logger;

/**
 * Holds all registered accounts.
 */
@Singleton
public final class AccountRegistry implements OnAccountsUpdateListener {
    /**
     * Listener for account removal, triggered when an account has effectively been removed.
     */
    public interface AccountRemovalListener {
        /**
         * Account with the specified name was removed.
         */
        void onAccountRemoved(String accountName);
    }

    public final Logger logger;
    public final String accountType;
    public final AccountManager accountManager;

    /**
     * Account names seen at the last update. These are the baseline for computing added and
     * removed names in onAccountsUpdated.
     */
    public final HashSet knownAccountNames = new HashSet();
    /**
     * Each listener is called once for every account name found to be removed.
     */
    public final HashSet listeners = new HashSet();

    @Inject
    public AccountRegistry(AccountManager accountManager,
                           @Named("frameworkAccountManagerAccountType") String accountType,
                           Logger logger) {
        this.logger = logger;
        this.accountType = accountType;
        this.accountManager = accountManager;
        // Seeded before registering for updates, so the first callback reports only real changes.
        knownAccountNames.addAll(loadAccountNames());
        // register as listener for external account manager updates
        accountManager.addOnAccountsUpdatedListener(this, null, false);
    }

    /**
     * Find an {@link AccountSession} by account name.
     *
     * @param accountName login name of the account
     *
     * @return the account, if the account with the name has been registered, or <code>null</code>,
     *     otherwise
     */
    public final AccountSession findAccount(String accountName) {
        // Uses getAccounts, so an account with an empty passcode is never found. A null name never
        // matches.
        for (AccountSession accountSession : getAccounts()) {
            if (accountSession.account.name.equals(accountName)) {
                return accountSession;
            }
        }
        return null;
    }

    /**
     * Find currently active account.
     *
     * @return the account, if there is an account registered set to be active,
     *     or <code>null</code>, otherwise
     */
    public final AccountSession findActiveAccount() {
        // Returns the first active account in HashSet order. If several are active, which one is
        // returned is unspecified.
        for (AccountSession accountsSession : getAccounts()) {
            if (accountsSession.isActive()) {
                return accountsSession;
            }
        }
        return null;
    }

    /**
     * @return set of account sessions
     */
    public final Set<AccountSession> loadAccounts() {
        Set<AccountSession> result = new HashSet<>();
        // Only accounts of the configured type are loaded. Each call builds fresh sessions.
        Account[] accounts = accountManager.getAccountsByType(accountType);
        for (Account account : accounts) {
            result.add(AccountSession.create(account, accountManager));
        }
        return result;
    }

    /**
     * @return account names set
     */
    public final Set<String> loadAccountNames() {
        Set<String> result = new HashSet<>();
        Account[] accounts = accountManager.getAccountsByType(accountType);
        for (Account account : accounts) {
            result.add(account.name);
        }
        return result;
    }

    /**
     * Gets the registered accounts, leaving out those with an empty passcode.
     *
     * @return the registered accounts, never <code>null</code>
     */
    public final Set<AccountSession> getAccounts() {
        Set<AccountSession> accounts = loadAccounts();
        // Filters a freshly loaded set, so removing entries here leaves the AccountManager
        // untouched. TextUtils.isEmpty also treats a null passcode as empty.
        for (Iterator<AccountSession> iterator = accounts.iterator(); iterator.hasNext();) {
            if (TextUtils.isEmpty(iterator.next().getPasscode())) {
                iterator.remove();
            }
        }
        return accounts;
    }

    /**
     * Remove the specified account session from the registry.
     *
     * @param accountSession the account to remove
     */
    public final void removeAccount(AccountSession accountSession) {
        String accountName = accountSession.account.name;
        boolean succeeded = false;
        try {
            Account account = new Account(accountName, accountType);
            // getResult blocks until the removal completes, so this method must not run on the
            // main thread.
            AccountManagerFuture<Boolean> future = accountManager.removeAccount(account, null, null);
            // Each of these exceptions and a false result end the same way: a warning is logged
            // and nothing is thrown.
            succeeded = future.getResult();
        } catch (IOException | AuthenticatorException | OperationCanceledException e) {
            // treated as a failed removal
        }
        if (succeeded) {
            logger.info("join_accounts",
                    "Successfully removed account with username '" + accountName + "'.");
        } else {
            logger.warning("join_accounts", "Could not remove account '" + accountName + "'.");
        }
    }

    @Override
    public final void onAccountsUpdated(Account[] accounts) {
        // The callback argument is ignored and names are reloaded by type, since the callback
        // reports accounts of every type.
        Set<String> accountNames = loadAccountNames();
        HashSet newAccountNames = new HashSet(accountNames);
        // Example: known {a, b} and current {b, c} give added {c} and removed {a}.
        newAccountNames.removeAll(knownAccountNames);
        HashSet removedAccountNames = new HashSet(knownAccountNames);
        removedAccountNames.removeAll(accountNames);
        // The baseline is replaced before notifying, so listeners that query the registry see the
        // new state.
        knownAccountNames.clear();
        knownAccountNames.addAll(accountNames);
        logger.info(
                "join_accounts",
                String.format("Accounts changed: %d added, %d removed, %d total.",
                        newAccountNames.size(),
                        removedAccountNames.size(),
                        accountNames.size())
        );
        // Only removals notify listeners. Added accounts are just counted in the log.
        for (Iterator<String> iterator = removedAccountNames.iterator(); iterator
                .hasNext();) {
            String accountName = iterator.next();
            for (AccountRemovalListener listener : (HashSet<AccountRemovalListener>) listeners)
                listener.onAccountRemoved(accountName);
        }
    }
}
