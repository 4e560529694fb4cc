/*
 * Builds the graph for a ShareToChatActivity. The activity is wrapped and its Intent is derived
 * through ShareToChatModule. That Intent, a shared SharingViewModel source and app-wide services
 * feed the view-model factory. Each provider is wrapped in DoubleCheck, so one injector creates
 * each object at most once. inject sets the app-level services and dispatcher on the activity,
 * then the cached view-model factory.
 */
package app.injection2;

import android.content.Intent;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

import animation.ShareToChatModule;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import sharing.IntentProvider;
import sharing.ShareViewModelCreator;
import viewmodel.ViewModelFactory;
import sharing.SharingViewModelSource;

import jp.co.prirevia.join.presentation.sharing.SharingViewModel;
import jp.co.prirevia.join.presentation.sharing.ShareToChatActivity;

public final class ShareToChatInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;
    public InstanceFactory activityInstance;
    /**
     * Cached Intent that the module takes from the wrapped activity; it is available only because
     * the activity was passed to the constructor.
     */
    public Provider<Intent> intentProvider;
    public Provider<SharingViewModel> sharingPresenterProvider;
    public Provider<ViewModelFactory> shareViewModelProvider;

    public ShareToChatInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent, final ShareToChatModule animationsFactoryImpl, final ShareToChatActivity instance) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.activityInstance = (InstanceFactory) InstanceFactory.create(instance);
        // Depends on activityInstance, which must be set just before this line.
        this.intentProvider = DoubleCheck.provider(new IntentProvider(animationsFactoryImpl, activityInstance));
        // This wraps the shared Holder.INSTANCE rather than a factory built per injector, but the
        // DoubleCheck around it is still new for each injector.
        this.sharingPresenterProvider = DoubleCheck.provider(SharingViewModelSource.Holder.INSTANCE);
        // Must follow intentProvider and sharingPresenterProvider, which it receives. The other
        // seven inputs are app-component providers passed as providers, not resolved values.
        this.shareViewModelProvider = DoubleCheck.provider(new ShareViewModelCreator(intentProvider, sharingPresenterProvider, appComponent.userByPhoneFetcher, appComponent.groupDetailUseCase, appComponent.backgroundTaskRunner, appComponent.useCaseFactory, appComponent.stringResourceProvider, appComponent.errorPresenter, appComponent.presentationComponentFactory));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        ShareToChatActivity injectee = (ShareToChatActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
        // This is the cached factory, so repeated inject calls on this injector give the same
        // instance.
        injectee.viewModelFactory = shareViewModelProvider.get();
    }

}
