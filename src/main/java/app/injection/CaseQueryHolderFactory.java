/*
 * Dagger factory for CaseQueryHolder that takes three providers but hands only the EmgCaseQuery on
 * to the holder.
 */
package app.injection;

import javax.inject.Provider;

import dagger.internal.Factory;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;

public final class CaseQueryHolderFactory implements Factory {
    public final Provider<CallRepository> repositoryProvider;
    public final Provider<EmgCaseQuery> caseQueryProvider;
    public final Provider<MessageStore> messageStoreProvider;

    public CaseQueryHolderFactory(Provider<CallRepository> repositoryProvider, Provider<EmgCaseQuery> caseQueryProvider, Provider<MessageStore> messageStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.caseQueryProvider = caseQueryProvider;
        this.messageStoreProvider = messageStoreProvider;
    }

    @Override
    public final Object get() {
        // The repository and message store are resolved but not used.
        this.repositoryProvider.get();
        // The calls still run in this order, so any construction the repository and message store
        // providers perform happens before the holder is built.
        EmgCaseQuery caseQuery = this.caseQueryProvider.get();
        this.messageStoreProvider.get();
        return new CaseQueryHolder(caseQuery);
    }
}
