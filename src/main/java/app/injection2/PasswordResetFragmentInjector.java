/*
 * Prepares a PasswordResetFragment's view model factory from the fragment, a PasswordResetModule
 * and several component providers. A region context is derived from the fragment through the
 * module, and a use case switch is made from the error presenter. Both are combined with the
 * network monitor and authentication service providers into a cached view model factory, which
 * inject writes into the fragment.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import app.chat.ChatModuleFactory;
import animation.factory.PasswordResetModule;
import j9.PasswordResetViewModelFactoryProvider;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import jp.co.prirevia.join.presentation.authentication.passwordreset.PasswordResetFragment;
import passwordreset.PasswordResetViewModelFactory;
import app.usecase.factory.UseCaseSwitchFactory;

public final class PasswordResetFragmentInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public dagger.internal.InstanceFactory fragmentInstance;
    public Provider<RegionContext> regionContextProvider;
    public UseCaseSwitchFactory useCaseSwitch;
    public Provider<PasswordResetViewModelFactory> viewModelProvider;

    public PasswordResetFragmentInjector(JoinAppComponent component, PasswordResetModule module, PasswordResetFragment fragment) {
        this.component = component;
        this.fragmentInstance = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(fragment);
        // The region context comes from the module and fragment on first use and stays cached for
        // this injector.
        this.regionContextProvider = dagger.internal.DoubleCheck.provider((Provider) new ChatModuleFactory(module, fragmentInstance));
        this.useCaseSwitch = UseCaseSwitchFactory.create(component.errorPresenter);
        // Placed last because it reads regionContextProvider and useCaseSwitch, which are null
        // before their assignments.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new PasswordResetViewModelFactoryProvider(regionContextProvider, component.networkMonitorProvider, component.authenticationApplicationServiceProvider, useCaseSwitch, 1));
    }

    @Override
    public final void inject(Object obj) {
        PasswordResetFragment fragment = (PasswordResetFragment) obj;
        component.analyticsTrackerProvider.get();
        Objects.requireNonNull(fragment);
        fragment.viewModelFactory = viewModelProvider.get();
    }
}
