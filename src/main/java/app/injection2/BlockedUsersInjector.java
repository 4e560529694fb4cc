/*
 * Fills the dependency fields of a BlockedUsersActivity when inject is called with it. Most values
 * come from providers on the shared JoinAppComponent. The dispatcher comes from the activity-level
 * AppComponentInjector, and the view-model factory is built fresh on each call.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import blockeduser.presentation.BlockedUsersViewModelFactory;
import jp.co.prirevia.join.presentation.blocked_user.BlockedUsersActivity;
import app.domain.provider.UserAccountHolder;

public final class BlockedUsersInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public BlockedUsersInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        // The cast throws ClassCastException if inject receives any other type;
        // BlockedUsersInjectorFactory builds this injector only after the same cast succeeds.
        final BlockedUsersActivity injectee = (BlockedUsersActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // This is built anew on every inject call rather than through a cached provider. Each call
        // therefore gives the activity its own factory, wrapping a new UserAccountHolder over the
        // repository from the app component.
        injectee.viewModelFactory = new BlockedUsersViewModelFactory(new UserAccountHolder(appComponent.userRepository.get()));
    }

}
