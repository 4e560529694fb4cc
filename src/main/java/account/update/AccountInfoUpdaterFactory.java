package account.update;

import android.os.Handler;

import account.AccountRegistry;

import dagger.internal.Factory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import logging.Logger;

public final class AccountInfoUpdaterFactory implements Factory {

    public final Provider<AccountRegistry> accountStoreProvider;

    public final Provider<UseCaseFactory> useCaseFactoryProvider;

    public final Provider<Handler> handlerProvider;

    public final Provider<Logger> loggerProvider;

    public AccountInfoUpdaterFactory(Provider<AccountRegistry> accountStoreProvider,
                                     Provider<UseCaseFactory> useCaseFactoryProvider,
                                     Provider<Handler> handlerProvider,
                                     Provider<Logger> loggerProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.handlerProvider = handlerProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call takes fresh values from all four providers and builds a new AccountInfoUpdater;
     * this factory keeps no instance. Argument order must match the constructor: account store,
     * use case factory, handler, logger.
     */
    @Override
    public final Object get() {
        return new AccountInfoUpdater(accountStoreProvider.get(),
                useCaseFactoryProvider.get(),
                handlerProvider.get(),
                loggerProvider.get());
    }
}
