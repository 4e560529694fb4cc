package app.di.root;

import app.di.factory2.DicomRepositoryCarrier;
import app.di.factory2.DicomRepositoryHolder;
import app.di.factory2.DicomRepositoryLink;
import app.di.factory2.DicomRepositoryWrapper;
import tenant.GetTenantsWithDicomPermissionUseCase;
import tenant.TenantSyncer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a DicomListViewModelFactory from eight providers. Field names do not describe their
 * contents; go by the declared types.
 */
public final class RootFactory implements Factory<DicomListViewModelFactory> {
    public final Provider<String> firstStringProvider;
    public final Provider<String> secondStringProvider;
    public final Provider<GetTenantsWithDicomPermissionUseCase> sessionProvider;
    public final Provider<DicomRepositoryLink> repositoryProvider;
    public final Provider<TenantSyncer> mapperProvider;
    public final Provider<DicomRepositoryWrapper> clientProvider;
    public final Provider<DicomRepositoryCarrier> useCaseProvider;
    public final Provider<DicomRepositoryHolder> stateProvider;

    public RootFactory(
            Provider<String> firstStringProvider,
            Provider<String> secondStringProvider,
            Provider<GetTenantsWithDicomPermissionUseCase> sessionProvider,
            Provider<DicomRepositoryLink> repositoryProvider,
            Provider<TenantSyncer> mapperProvider,
            Provider<DicomRepositoryWrapper> clientProvider,
            Provider<DicomRepositoryCarrier> useCaseProvider,
            Provider<DicomRepositoryHolder> stateProvider
    ) {
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.clientProvider = clientProvider;
        this.useCaseProvider = useCaseProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public DicomListViewModelFactory get() {
        // Arguments are positional and must follow the constructor's parameter order. The two
        // String providers share a type, so swapping them still compiles but passes each value to
        // the wrong parameter. Each call pulls from all eight providers and returns a new
        // instance.
        return new DicomListViewModelFactory(
                firstStringProvider.get(),
                secondStringProvider.get(),
                sessionProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get(),
                clientProvider.get(),
                useCaseProvider.get(),
                stateProvider.get()
        );
    }
}
