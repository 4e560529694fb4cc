/*
 * Supplies a GroupLinksActivity with app-wide services and a memoized GroupLinksViewModelFactory.
 * The constructor wraps the activity in an InstanceFactory and derives a memoized region string
 * from the module and that activity. It also builds three stream-repository clients from one
 * shared provider, plus a site holder. The view model factory lambda draws on all of these, but
 * only on its first get(), since DoubleCheck then keeps the result. inject fills the base-activity
 * fields from the app and module components, then the view model factory.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.group.info.links.GroupLinksActivity;

import app.di.factories.RegionServiceFactory;
import app.group.links.GroupLinksViewModelFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.stream.di.HolderFactory;
import app.site.SiteHolder;
import app.stream.di.WrapperFactory;
import app.usecase.factory.UseCaseSwitchFactory;

public final class GroupLinksInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;
    public InstanceFactory activityHolder;
    public Provider<String> regionServiceProvider;
    public Provider<SiteHolder> siteHolderProvider;
    public HolderFactory holderFactory;
    public WrapperFactory wrapperFactory;
    public Provider<app.stream.di.StreamRepoClientA> providerFactory;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<GroupLinksViewModelFactory> groupLinksViewModelFactoryProvider;

    public GroupLinksInjector(
            JoinAppComponent appComponent,
            AppComponentInjector moduleComponent,
            app.group.links.GroupLinksModule regionServiceMode,
            GroupLinksActivity activity) {

        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;

        dagger.internal.Factory activityFactory = InstanceFactory.create(activity);
        this.activityHolder = (InstanceFactory) activityFactory;
        // Memoized: the region string is computed once, from the activity passed to the
        // constructor.
        this.regionServiceProvider = DoubleCheck.provider((Provider) new RegionServiceFactory(regionServiceMode, activityFactory, 1));
        this.siteHolderProvider = () -> new SiteHolder(appComponent.siteRepository.get());
        // Held in a local so that holderFactory, wrapperFactory and the providerFactory lambda all
        // read the same stream repository provider.
        Provider<app.data.api.TagApi> sessionLocalSource = appComponent.streamRepository;
        this.holderFactory = new HolderFactory(sessionLocalSource);
        this.wrapperFactory = new WrapperFactory(sessionLocalSource);
        // Unscoped: each get() wraps the provider's current value in a new StreamRepoClientA.
        this.providerFactory = () -> new app.stream.di.StreamRepoClientA(sessionLocalSource.get());
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(appComponent.errorPresenter);
        // The casts to StreamRepoClientC, StreamRepoClientB and UiMessageFactory run inside the
        // lambda, so they take effect only when the view model factory is first requested.
        this.groupLinksViewModelFactoryProvider = DoubleCheck.provider(() -> new GroupLinksViewModelFactory(regionServiceProvider.get(), siteHolderProvider.get(),
                (app.stream.di.StreamRepoClientC) holderFactory.get(), (app.stream.di.StreamRepoClientB) wrapperFactory.get(),
                providerFactory.get(), (app.messages.UiMessageFactory) useCaseSwitchFactory.get()));
    }

    @Override
    public final void inject(Object o) {
        // A non-GroupLinksActivity fails the cast; a null o fails with NullPointerException at the
        // first field write.
        GroupLinksActivity instance = (GroupLinksActivity) o;
        instance.analyticsTracker = appComponent.analyticsTracker.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(moduleComponent);
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        instance.applicationInformation = appComponent.applicationInformation.get();
        Map injectorFactories = moduleComponent.injectorFactories();
        ImmutableMap stringKeyedFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // Because of the DoubleCheck wrapper, each inject through this injector receives the same
        // factory instance.
        instance.viewModelFactory = groupLinksViewModelFactoryProvider.get();
    }
}
