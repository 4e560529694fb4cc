/*
 * Supplies a ChangePasswordActivity with app-wide services and a password view-model factory. The
 * constructor builds one use-case switch factory and one cached provider around it. inject then
 * copies the app component's providers into the activity and finishes with the cached view-model
 * factory. Because that provider is wrapped by DoubleCheck, all activities injected through one
 * injector share a single PasswordViewModelFactory.
 */
package app.injection2;

import session2.PasswordViewModelFactory;
import session2.UserSessionFactory;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.usecase.factory.UseCaseSwitchFactory;

import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordActivity;

public final class ChangePasswordInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;
    public UseCaseSwitchFactory changePasswordHolder;
    public Provider<PasswordViewModelFactory> changePasswordProvider;

    public ChangePasswordInjector(JoinAppComponent component, AppComponentInjector injectorFactory) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
        // Must be assigned before the provider below, which takes it. errorPresenter
        // feeds both of them.
        this.changePasswordHolder = UseCaseSwitchFactory.create(component.errorPresenter);
        // UserSessionFactory is wrapped, so its result is computed on the first get and reused
        // afterwards.
        this.changePasswordProvider = DoubleCheck.provider(new UserSessionFactory(component.userSessionApplicationServiceProvider,
                component.errorPresenter, component.presentationComponentFactory, this.changePasswordHolder));
    }

    @Override
    public final void inject(Object object) {
        // Arguments of another type fail this cast. Null passes it and fails at the first field
        // store.
        ChangePasswordActivity instance = (ChangePasswordActivity) object;
        instance.analyticsTracker = component.analyticsTrackerProvider.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(guideInjectorFactory);
        instance.applicationInformation = component.applicationInformationProvider.get();
        instance.applicationUpdateManager = component.applicationUpdateManagerProvider.get();
        instance.caseLocationTracker = component.caseLocationTrackerProvider.get();
        instance.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built without being kept.
        Map injectorFactories = guideInjectorFactory.injectorFactories();
        ImmutableMap emptyFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
        instance.userSessionEnforcer = component.userSessionEnforcerProvider.get();
        // This is the same object on every inject call through this injector, since the provider
        // caches it.
        instance.passwordViewModelFactory = this.changePasswordProvider.get();
    }
}
