/*
 * Injects a CaseDetailActivity. The constructor wraps the activity in an InstanceFactory and
 * builds a memoized FragmentStackController from that factory and the limit supplier. inject then
 * fills the activity's fields from the JoinAppComponent providers, the activity module's
 * dispatcher and that controller.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import app.cases.detail.CaseDetailPresenterFactory;
import app.cases.detail.DefaultLimitSupplier;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity;
import app.bootstrap.FragmentStackController;

public final class CaseDetailSubcomponent implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public InstanceFactory activityInstance;
    public Provider<FragmentStackController> fragmentStackControllerProvider;

    public CaseDetailSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityModule, DefaultLimitSupplier parameter, CaseDetailActivity self) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
        dagger.internal.Factory activityFactory = InstanceFactory.create(self);
        // This cast assumes create returns an InstanceFactory; any other Factory type would throw
        // ClassCastException.
        activityInstance = (InstanceFactory) activityFactory;
        // DoubleCheck caches the first result, so every inject on this subcomponent hands the same
        // controller to the activity. The controller is built lazily on the first get, not here.
        fragmentStackControllerProvider = DoubleCheck.provider(new CaseDetailPresenterFactory(parameter, activityFactory));
    }

    @Override
    public void inject(Object inst) {
        // An object that is not a CaseDetailActivity throws ClassCastException before any field is
        // assigned.
        CaseDetailActivity instance = (CaseDetailActivity) inst;

        instance.analyticsTracker = appComponent.analyticsTracker.get();
        // The dispatcher is rebuilt from activityModule on each inject call rather than stored on
        // this subcomponent.
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
        instance.applicationInformation = appComponent.applicationInformation.get();
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(activityModule.injectorFactories(), ImmutableMap.of());
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        instance.singleFragmentManager = fragmentStackControllerProvider.get();

    }
}
