/*
 * Dagger factory that builds this package's DatabaseManager from four providers: the
 * app.persistence DatabaseManager used as local data source, an Android Context, a TokenGenerator
 * and a Logger.
 */
package database.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import account.update.TokenGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

import logging.Logger;

@SuppressWarnings("unused")
public final class SessionFactory implements Factory {
    /**
     * Fully qualified because the unqualified DatabaseManager in get() is the database.manager
     * class, a different type.
     */
    public final Provider<app.persistence.DatabaseManager> localDataSourceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<TokenGenerator> tokenGeneratorProvider;
    public final Provider<Logger> loggerProvider;

    public SessionFactory(@NonNull Provider<app.persistence.DatabaseManager> localDataSourceProvider, @NonNull Provider<Context> contextProvider,
                             @NonNull Provider<TokenGenerator> tokenGeneratorProvider, @NonNull Provider<Logger> loggerProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.contextProvider = contextProvider;
        this.tokenGeneratorProvider = tokenGeneratorProvider;
        this.loggerProvider = loggerProvider;
    }

    @NonNull
    @Override
    public Object get() {
        // A new manager on each call, with each provider resolved at that moment in constructor
        // order.
        return new DatabaseManager(localDataSourceProvider.get(),
                contextProvider.get(),
                tokenGeneratorProvider.get(),
                loggerProvider.get()
        );
    }
}
