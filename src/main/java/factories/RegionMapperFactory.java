/*
 * A Dagger factory for EnterpriseListUseCase that takes its two dependencies as providers and
 * resolves them only when get() is called.
 */
package factories;

import javax.inject.Provider;

import app.data.api.SessionProvider;
import app.notifications.factory.EnterpriseListUseCase;
import app.util3.NetworkMonitor;
import dagger.internal.Factory;

/** Makes the organization sign-in's list of identity providers (EnterpriseListUseCase). */
public final class RegionMapperFactory implements Factory<EnterpriseListUseCase> {
    public final Provider<SessionProvider> enterpriseRepository;
    public final Provider<NetworkMonitor> networkMonitor;

    public RegionMapperFactory(Provider<SessionProvider> enterpriseRepository, Provider<NetworkMonitor> networkMonitor) {
        this.enterpriseRepository = enterpriseRepository;
        this.networkMonitor = networkMonitor;
    }

    @Override
    public EnterpriseListUseCase get() {
        // Both providers are asked on every call, so each get() returns a new use case built over
        // whatever the providers hand back at that moment.
        return new EnterpriseListUseCase(enterpriseRepository.get(), networkMonitor.get());
    }
}
