/*
 * Supplies a CaseLocalDataSourceImpl to the Dagger graph. Each get call asks its three providers
 * for a coroutine dispatcher, a DatabaseHolder and a JoinCaseDao, and builds a new data source
 * from them.
 */
package app.database.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.database.DatabaseHolder;
import jp.co.prirevia.join.database.dao.JoinCaseDao;
import jp.co.prirevia.join.database.data.evmeria.CaseLocalDataSourceImpl;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CaseLocalDataSourceFactory
        implements Factory {
    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public final Provider<DatabaseHolder> databaseProvider;

    public final Provider<JoinCaseDao> daoProvider;

    public CaseLocalDataSourceFactory(Provider<CoroutineDispatcher> dispatcherProvider,
                                      Provider<DatabaseHolder> databaseProvider,
                                      Provider<JoinCaseDao> daoProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.databaseProvider = databaseProvider;
        this.daoProvider = daoProvider;
    }

    /**
     * Nothing is cached, so every call returns a new instance. The arguments go in the order
     * dispatcher, database, DAO, and that order must match the CaseLocalDataSourceImpl
     * constructor.
     */
    @Override
    public final Object get() {
        return new CaseLocalDataSourceImpl(
                dispatcherProvider.get(),
                databaseProvider.get(),
                daoProvider.get());
    }
}
