package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity;

import factories.NotificationHandlerFactory;
import app.di.factories.RegionServiceFactory;
import grouplinks.GroupLinksFactory;
import app.group.links.GroupLinksViewModelFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.stream.di.HolderFactory;
import stream.StreamProviderFactory;
import app.stream.di.WrapperFactory;
import app.usecase.factory.SwitchProviderFactory;
import app.usecase.factory.UseCaseSwitchFactory;

/**
 * Members injector for GroupLinksActivity. It wires the links view-model factory around the
 * activity and the region-service mode given at construction.
 */
public final class GroupLinksInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;
    public InstanceFactory activityHolder;
    public Provider<String> regionServiceProvider;
    public NotificationHandlerFactory notificationHandlerFactory;
    public HolderFactory holderFactory;
    public WrapperFactory wrapperFactory;
    public StreamProviderFactory providerFactory;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<GroupLinksViewModelFactory> groupLinksViewModelFactoryProvider;

    public GroupLinksInjector(
            JoinAppComponent appComponent,
            AppComponentInjector moduleComponent,
            androidx.camera.core.d_2 regionServiceMode,
            GroupLinksActivity activity) {

        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;

        // This one holder is stored as activityHolder and passed to RegionServiceFactory, so both
        // refer to the same activity.
        dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
        this.activityHolder = (InstanceFactory) activityFactory;
        this.regionServiceProvider = DoubleCheck.provider(new RegionServiceFactory(regionServiceMode, activityFactory, 1));
        this.notificationHandlerFactory = new NotificationHandlerFactory(appComponent.sessionHelper, 1);
        // A single sessionLocalSource feeds the holder, wrapper and stream provider factories.
        SwitchProviderFactory sessionLocalSource = appComponent.sessionLocalSource;
        this.holderFactory = new HolderFactory(sessionLocalSource);
        this.wrapperFactory = new WrapperFactory(sessionLocalSource);
        this.providerFactory = new StreamProviderFactory(sessionLocalSource, 0);
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.phoneNumberSource);
        // Needs every factory above already assigned. Reordering would pass a null into
        // GroupLinksFactory.
        this.groupLinksViewModelFactoryProvider = DoubleCheck.provider(new GroupLinksFactory(regionServiceProvider, notificationHandlerFactory, holderFactory, wrapperFactory, providerFactory, useCaseSwitchFactory));
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException for anything but a GroupLinksActivity.
        GroupLinksActivity instance = (GroupLinksActivity) o;
        instance.analytics = appComponent.analyticsTracker.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(moduleComponent);
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.userSettings.get();
        instance.application = appComponent.appLifecycleHelper.get();
        Map injectorFactories = moduleComponent.injectorFactories();
        ImmutableMap stringKeyedFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // This is the only field specific to this activity. The others are filled from the app
        // component the same way as in ChatActivityInjector.
        instance.viewModelFactory = groupLinksViewModelFactoryProvider.get();
    }
}
