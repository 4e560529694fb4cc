/*
 * Builds the objects an AccountCreationFragment needs and fills its two view model factory fields.
 * The constructor wraps the fragment in an InstanceFactory and derives a RegionContext from the
 * module and that fragment. It joins that context with the terms-of-use provider factory, the
 * component's authentication service, the account creation events and the error-presenter switch
 * into one memoized AuthenticationViewModelFactory. inject hands out that same memoized factory on
 * each call and builds a fresh terms-of-use factory every time.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationEvents;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;

import app.accountcreation.ui.AccountCreationProvider;
import app.accountcreation.ui.AccountCreationViewModelFactory;
import app.accountcreation.ui.AuthenticationViewModelFactory;
import app.domain.provider.UserNotificationHolder;
import app.di.factories.RegionContextFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.legal.TermsOfUseViewModelFactory;
import app.liveview.ProviderFactory;
import animation.factory.AccountCreationModule;
import terms.TermsOfUseAccessor;
import terms.TermsOfUseFlowProvider;
import terms.TermsOfUseStarter;
import terms.TermsOfUseSyncer;
import app.usecase.factory.UseCaseSwitchFactory;

public final class AccountCreationInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public ProviderFactory providerFactory;
    public InstanceFactory activityHolder;
    public Provider<RegionContext> regionContextProvider;
    public Provider<AccountCreationEvents> accountCreationEventsProvider;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<AccountCreationViewModelFactory> accountCreationViewModelFactoryProvider;

    public AccountCreationInjector(JoinAppComponent appComponent, AccountCreationModule accountCreationModule, AccountCreationFragment accountCreationFragment) {
        this.appComponent = appComponent;
        this.providerFactory = new ProviderFactory(appComponent.termsOfUseRepository, 2);
        dagger.internal.Factory fragmentFactory = InstanceFactory.create(accountCreationFragment);
        this.activityHolder = (InstanceFactory) fragmentFactory;
        // DoubleCheck memoizes the region context, so each injection through this injector sees
        // the one RegionContext derived from the fragment given to the constructor.
        this.regionContextProvider = DoubleCheck.provider((Provider) new RegionContextFactory(accountCreationModule, fragmentFactory, 1));
        // The events provider comes from a static holder and is memoized the same way, so its
        // first value is reused.
        this.accountCreationEventsProvider = DoubleCheck.provider(AccountCreationProvider.InstanceHolder.instance);
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // providerFactory, regionContextProvider, accountCreationEventsProvider and
        // useCaseSwitchFactory must all be assigned above, because their current values are passed
        // in here.
        this.accountCreationViewModelFactoryProvider = DoubleCheck.provider(new AuthenticationViewModelFactory(providerFactory, regionContextProvider, appComponent.authenticationService, accountCreationEventsProvider, useCaseSwitchFactory));
    }

    @Override
    public final void inject(Object o) {
        // The cast throws ClassCastException for any other type; a null o passes the cast and is
        // then rejected by requireNonNull below.
        AccountCreationFragment instance = (AccountCreationFragment) o;
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(instance);
        instance.viewModelFactory = accountCreationViewModelFactoryProvider.get();
        // Each of the four terms-of-use helpers calls get() on the repository provider separately,
        // and UserNotificationHolder reads the user repository at this moment.
        instance.touViewModelFactory = new TermsOfUseViewModelFactory(new TermsOfUseFlowProvider(appComponent.termsOfUseRepository.get()), new TermsOfUseAccessor(appComponent.termsOfUseRepository.get()), new TermsOfUseSyncer(appComponent.termsOfUseRepository.get()),
                new TermsOfUseStarter(appComponent.termsOfUseRepository.get()), new UserNotificationHolder(appComponent.userRepository.get()));
    }
}
