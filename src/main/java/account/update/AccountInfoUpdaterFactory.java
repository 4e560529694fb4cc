package account.update;

import android.os.Handler;

import account.AccountRegistry;

import dagger.internal.Factory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import logging.Logger;

public final class AccountInfoUpdaterFactory implements Factory {

    public final Provider<AccountRegistry> accountStoreProvider;

    public final Provider<UseCaseFactory> settingsProvider;

    public final Provider<Handler> handlerProvider;

    public final Provider<Logger> loggerProvider;

    public AccountInfoUpdaterFactory(Provider<AccountRegistry> accountStoreProvider,
                                     Provider<UseCaseFactory> settingsProvider,
                                     Provider<Handler> handlerProvider,
                                     Provider<Logger> loggerProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call takes fresh values from all four providers and builds a new AccountInfoUpdater;
     * this factory keeps no instance. Argument order must match the constructor: account store,
     * settings, handler, logger.
     */
    @Override
    public final Object get() {
        return new AccountInfoUpdater(accountStoreProvider.get(),
                settingsProvider.get(),
                handlerProvider.get(),
                loggerProvider.get());
    }
}
