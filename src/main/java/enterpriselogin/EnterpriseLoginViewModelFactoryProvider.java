/*
 * A Dagger factory whose get builds a new EnterpriseLoginViewModelFactory on each call. It reads
 * the region, the UI message factory and the enterprise-list use case from their providers at that
 * moment, not when this provider is constructed.
 */
package enterpriselogin;

import javax.inject.Provider;

import app.messages.UiMessageFactory;
import app.notifications.factory.EnterpriseListUseCase;
import dagger.internal.Factory;
import enterprise.login.EnterpriseLoginViewModelFactory;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;

/** Makes the organization sign-in screen's view model factory, over the region it was opened for. */
public final class EnterpriseLoginViewModelFactoryProvider implements Factory<EnterpriseLoginViewModelFactory> {
    /**
     * Providers rather than values, so nothing is resolved until get runs.
     */
    public final Provider<RegionContext> regionContext;
    public final Provider<UiMessageFactory> messageBuilder;
    public final Provider<EnterpriseListUseCase> getAuthProviderUseCase;

    public EnterpriseLoginViewModelFactoryProvider(Provider<RegionContext> regionContext,
            Provider<UiMessageFactory> messageBuilder, Provider<EnterpriseListUseCase> getAuthProviderUseCase) {
        this.regionContext = regionContext;
        this.messageBuilder = messageBuilder;
        this.getAuthProviderUseCase = getAuthProviderUseCase;
    }

    @Override
    public EnterpriseLoginViewModelFactory get() {
        // The arguments follow the constructor's order: region, messages, use case. Each get asks
        // all three providers again, so whether the instances are shared depends on how those
        // providers are scoped.
        return new EnterpriseLoginViewModelFactory(regionContext.get(), messageBuilder.get(), getAuthProviderUseCase.get());
    }
}
