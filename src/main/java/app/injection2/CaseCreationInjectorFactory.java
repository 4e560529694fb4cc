/*
 * Builds and applies the injection for a CaseCreationActivity. The constructor wires a small
 * provider graph once. It wraps the activity, builds a cached string provider from the module and
 * the activity, and feeds three repository-backed factories into a NotificationRouterFactory. A
 * cached NotificationHandlerFactory then combines the string provider with that router factory.
 * inject casts the activity and fills its fields, mostly from app-wide providers on
 * JoinAppComponent. The view-model factory comes from the injector's own cached provider, so
 * repeated inject calls on one instance share it.
 */
package app.injection2;

import app.casecreation.CaseCreationViewModelFactory;
import app.casecreation.NotificationHandlerFactory;
import app.casecreation.NotificationRouterFactory;
import app.di.factories.CaseCreationFactory;
import app.usecase.GatewayFactory;
import app.usecase.ServiceFactory;
import app.usecase.UseCaseFactory;

import casemodule.CaseCreationModule;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.evmeria.creation.CaseCreationActivity;

public final class CaseCreationInjectorFactory implements AndroidInjector {
    public final JoinAppComponent appComponent;

    public final AppComponentInjector parentComponent;

    /**
     * Holds the same object that the string provider receives, cast back to InstanceFactory.
     */
    public InstanceFactory activityInstance;

    public Provider<String> stringProvider;

    public UseCaseFactory caseRepositoryFactory;

    public GatewayFactory caseFetcherFactory;

    public ServiceFactory caseDeleterFactory;

    public NotificationRouterFactory caseUseCaseFactory;

    public Provider<CaseCreationViewModelFactory> caseUseCaseProvider;

    public CaseCreationInjectorFactory(JoinAppComponent appComponent,
                                       AppComponentInjector parentComponent,
                                       CaseCreationModule caseCreationArg,
                                       CaseCreationActivity activityInstanceArg) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        dagger.internal.Factory activityFactory = InstanceFactory.create(activityInstanceArg);
        this.activityInstance = (InstanceFactory) activityFactory;
        // Needs the module and the wrapped activity, so it must follow the InstanceFactory
        // creation.
        stringProvider = (Provider) DoubleCheck.provider(
                new CaseCreationFactory(caseCreationArg, activityFactory, 1));

        // The three factories below read the same caseRepository provider of the app component,
        // each with index 0. They are passed into the router factory, so they must be built before
        // it.
        caseRepositoryFactory =
                new UseCaseFactory(appComponent.caseRepository, 0);
        caseFetcherFactory =
                new GatewayFactory(appComponent.caseRepository, 0);
        caseDeleterFactory =
                new ServiceFactory(
                        appComponent.caseRepository, 0);
        caseUseCaseFactory =
                new NotificationRouterFactory(appComponent.groupDetailUseCase,
                        caseRepositoryFactory,
                        caseFetcherFactory,
                        caseDeleterFactory);
        // DoubleCheck builds the view-model factory on the first get and returns that same object
        // on every later call.
        caseUseCaseProvider = DoubleCheck.provider(
                new NotificationHandlerFactory(stringProvider,
                        caseUseCaseFactory, 0));
    }

    @Override
    public final void inject(Object instance) {
        // Any argument that is not a CaseCreationActivity fails here with ClassCastException,
        // before any field is set.
        CaseCreationActivity injectedInstance = (CaseCreationActivity) instance;
        // Each app-wide field is read through its provider at inject time. The scoping of each
        // provider decides whether the activity gets a shared object or a new one.
        injectedInstance.analyticsTracker = appComponent.analyticsTracker.get();
        injectedInstance.androidInjectorDispatcher =
                AppComponentInjector.dispatchingInjector(parentComponent);
        injectedInstance.applicationInformation = appComponent.applicationInformation.get();
        injectedInstance.applicationUpdateManager =
                appComponent.applicationUpdateManager.get();
        injectedInstance.caseLocationTracker = appComponent.locationSource.get();
        injectedInstance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The injector built here is not kept.
        DispatchingAndroidInjector_Factory.newInstance(parentComponent.injectorFactories(),
                ImmutableMap.of());
        injectedInstance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // This field comes from the injector's own cached provider, not from the app component.
        // Every activity injected through this instance receives the same view-model factory.
        injectedInstance.viewModelFactory =
                caseUseCaseProvider.get();
    }
}
