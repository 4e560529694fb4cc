/*
 * Fills a VideoSelectionConfirmationActivity with app-wide services, a video selection view-model
 * factory and a fullscreen manager. The constructor keeps the module and seed activity and chains
 * a SessionPresenterFactory into one DoubleCheck-wrapped view-model provider. Each inject call
 * reads the component's providers and takes the cached view-model factory. It then builds a new
 * FullscreenManager for the seed activity.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import fullscreen.FullscreenModule;

import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity;

import app.callinvite.SessionPresenterFactory;

import app.messages.FullscreenManager;

import videoselection.VideoSelectionConfirmationViewModelFactory;
import videoselection.VideoPresenterFactory;

public final class VideoSelectionInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;
    public final FullscreenModule fullscreenModule;
    public final VideoSelectionConfirmationActivity activity;
    public SessionPresenterFactory sessionPresenterFactory;
    public Provider<VideoSelectionConfirmationViewModelFactory> videoPresenterProvider;

    public VideoSelectionInjector(JoinAppComponent component, AppComponentInjector injectorFactory, FullscreenModule fullscreenModule, VideoSelectionConfirmationActivity seed) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
        this.fullscreenModule = fullscreenModule;
        this.activity = seed;
        // Uncached and built from the FullscreenModule. It is passed into the view-model provider
        // next, so it has to be assigned first.
        this.sessionPresenterFactory = new SessionPresenterFactory(fullscreenModule, component.settingsStoreProvider, component.contextProvider,
                component.backgroundTaskRunner, component.cacheFileManager, component.errorProcessor);
        // Cached, so every inject through this injector gets the same view-model factory.
        this.videoPresenterProvider = DoubleCheck.provider(new VideoPresenterFactory(component.useCaseFactory, component.stringResourceProvider,
                component.errorPresenter, component.presentationComponentFactory, this.sessionPresenterFactory));
    }

    @Override
    public final void inject(Object object) {
        // A wrong type fails this cast. Null passes it and fails at the first field store.
        VideoSelectionConfirmationActivity instance = (VideoSelectionConfirmationActivity) object;
        instance.analyticsTracker = component.analyticsTracker.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(guideInjectorFactory);
        instance.applicationInformation = component.applicationInformation.get();
        instance.applicationUpdateManager = component.applicationUpdateManager.get();
        instance.caseLocationTracker = component.locationSource.get();
        instance.externalInteractionManager = component.externalInteractionManagerProvider.get();
        // Built without being kept.
        Map injectorFactories = guideInjectorFactory.injectorFactories();
        ImmutableMap emptyFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
        instance.userSessionEnforcer = component.userSessionEnforcer.get();
        instance.viewModelFactory = this.videoPresenterProvider.get();
        FullscreenModule module = this.fullscreenModule;
        VideoSelectionConfirmationActivity seed = this.activity;
        // Only the module is null-checked. The manager is built from the seed activity stored by
        // the constructor, not from the injected instance, and is new on every call.
        Objects.requireNonNull(module);
        instance.fullscreenManager = new FullscreenManager(seed);
    }
}
