/*
 * Creates the view model factory for a LoginFragment and hands it to the fragment on inject. The
 * constructor wraps the fragment as a provider and derives a region context from it through the
 * login module. It adds login events from a shared factory instance and a use case switch built on
 * the component's error presenter. It then combines these with the authentication service provider
 * into one cached presenter factory.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import jp.co.prirevia.join.presentation.authentication.common.RegionContext;
import jp.co.prirevia.join.presentation.authentication.login.LoginEvents;
import jp.co.prirevia.join.presentation.authentication.login.LoginFragment;
import app.di.login.LoginModule;
import app.di.login.LoginPageFactory;
import app.di.login.LoginPresenterFactory;
import app.di.login.LoginViewModelFactory;
import app.di.login.RegionContextProvider;
import app.usecase.factory.UseCaseSwitchFactory;

public final class LoginFragmentInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public dagger.internal.InstanceFactory fragmentInstance;
    public Provider<RegionContext> regionContextProvider;
    public UseCaseSwitchFactory scope;
    public Provider<LoginViewModelFactory> presenterProvider;
    public Provider<LoginEvents> loginEventsProvider;

    public LoginFragmentInjector(JoinAppComponent component, LoginModule module, LoginFragment fragment) {
        this.component = component;
        this.fragmentInstance = (dagger.internal.InstanceFactory) dagger.internal.InstanceFactory.create(fragment);
        // The region context is computed from the fragment instance on the first get call and then
        // cached for the lifetime of this injector.
        this.regionContextProvider = dagger.internal.DoubleCheck.provider((Provider) new RegionContextProvider(module, fragmentInstance));
        // Uses the single InstanceHolder factory instance. The DoubleCheck wrapper still gives
        // this injector its own cached LoginEvents value.
        this.loginEventsProvider = dagger.internal.DoubleCheck.provider(LoginPageFactory.InstanceHolder.instance);
        this.scope = UseCaseSwitchFactory.create(component.errorPresenter);
        // Must run last. It reads regionContextProvider, loginEventsProvider and scope, which stay
        // null until the lines above assign them.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new LoginPresenterFactory(regionContextProvider, loginEventsProvider, component.authenticationApplicationServiceProvider, scope));
    }

    @Override
    public final void inject(Object obj) {
        LoginFragment fragment = (LoginFragment) obj;
        component.analyticsTrackerProvider.get();
        Objects.requireNonNull(fragment);
        // Each inject through this injector receives the same cached factory instance.
        fragment.viewModelFactory = presenterProvider.get();
    }
}
