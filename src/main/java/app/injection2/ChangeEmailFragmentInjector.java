/*
 * Supplies a ChangeEmailFragment with its view model factory. The constructor builds cached
 * providers for the change-email actions and for the factory that depends on them, drawing on
 * providers held by the shared component. inject fills only the fragment's viewModelFactory field.
 */
package app.injection2;

import java.util.Objects;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailFragment;
import app.changeemail.ChangeEmailViewModelFactory;
import app.changeemail.ChangeEmailViewModelFactoryProvider;
import app.di.repository.RepositoryFactory;
import app.usecase.factory.UseCaseSwitchFactory;

public final class ChangeEmailFragmentInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public Provider<ChangeEmailActions> actionsProvider;
    public UseCaseSwitchFactory useCaseSwitch;
    public Provider<ChangeEmailViewModelFactory> viewModelProvider;

    public ChangeEmailFragmentInjector(JoinAppComponent component) {
        this.component = component;
        this.actionsProvider = dagger.internal.DoubleCheck.provider(new RepositoryFactory(component.actionFactory, 1));
        this.useCaseSwitch = UseCaseSwitchFactory.create(component.errorPresenter);
        // Must come after actionsProvider and useCaseSwitch are set, because it captures their
        // current values.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new ChangeEmailViewModelFactoryProvider(actionsProvider, component.userLastSeenFetcher, component.userSessionApplicationServiceProvider, useCaseSwitch));
    }

    @Override
    public final void inject(Object obj) {
        ChangeEmailFragment fragment = (ChangeEmailFragment) obj;
        component.analyticsTrackerProvider.get();
        // A null argument stops here with NullPointerException, before the field write below.
        Objects.requireNonNull(fragment);
        fragment.viewModelFactory = viewModelProvider.get();
    }
}
