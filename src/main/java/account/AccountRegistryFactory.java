/*
 * Builds a new AccountRegistry on each get() call from three injected providers, passing the
 * account manager, the account type string and the logger to its constructor in that order.
 */
package account;

import android.accounts.AccountManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import logging.Logger;

public final class AccountRegistryFactory implements Factory{
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<String> accountTypeProvider;
    public final Provider<Logger> loggerProvider;

    public AccountRegistryFactory(Provider<AccountManager> accountManagerProvider, Provider<String> accountTypeProvider, Provider<Logger> loggerProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.accountTypeProvider = accountTypeProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call yields a fresh registry, whose constructor loads the current account names and
        // registers it as an accounts-update listener.
        return new AccountRegistry(this.accountManagerProvider.get(), this.accountTypeProvider.get(), this.loggerProvider.get());
    }
}
