package app.injection2;

import animation.AnimationFactory;

import app.camera.glue.BackgroundServiceFactory;
import app.camera.glue.CameraControllerFactory;
import jp.co.prirevia.join.presentation.camera.CameraManager2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import factories.ServiceSwitchFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.camera.CameraActivity;
import jp.co.prirevia.join.presentation.camera.CameraController2;

import videoselection.VideoPresenter;
import videoselection.VideoPresenterFactory;

/**
 * Injector for one CameraActivity. Its scoped providers are built once in the constructor and
 * reused by every inject call.
 */
public final class CameraActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;
    public Provider<CameraManager2> cameraProvider;
    public BackgroundServiceFactory cameraScreenshotFactory;
    public Provider<VideoPresenter> videoServiceProvider;
    public InstanceFactory holder;
    public Provider<CameraController2> cameraScreenshotFactoryProvider;

    public CameraActivityInjector(JoinAppComponent component, AppComponentInjector injectorFactory, AnimationFactory animationFactory, CameraActivity seed) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
        this.cameraProvider = DoubleCheck.provider(new ServiceSwitchFactory(component.fileStoreProvider, 1));
        // Must be assigned before the video presenter provider below, which captures this factory.
        // Reordering would pass it a null.
        this.cameraScreenshotFactory = new BackgroundServiceFactory(animationFactory, component.settingsStoreProvider, component.contextProvider,
                component.retrofitBuilderProvider, component.fileStoreProvider, component.sessionIdGeneratorProvider);
        this.videoServiceProvider = DoubleCheck.provider(new VideoPresenterFactory(component.messageSenderProvider, component.serverConfigProvider,
                component.phoneNumberSourceProvider, component.regionCodeSourceProvider, this.cameraScreenshotFactory));
        // The cast holds only while InstanceFactory.of returns an InstanceFactory. The camera
        // controller is bound to this seed activity, not to the object later passed to inject.
        dagger.internal.Factory seedFactory = InstanceFactory.create(seed);
        this.holder = (InstanceFactory) seedFactory;
        this.cameraScreenshotFactoryProvider = DoubleCheck.provider(new CameraControllerFactory(animationFactory, seedFactory, component.fileStoreProvider,
                component.tokenStoreProvider));
    }

    /**
     * A non-CameraActivity argument fails the cast before any field is set. Child injection is
     * dispatched through the parent component's injector.
     */
    @Override
    public final void inject(Object object) {
        CameraActivity instance = (CameraActivity) object;
        instance.analyticsTracker = component.analyticsTrackerProvider.get();
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(guideInjectorFactory);
        instance.userSessionMonitor = component.userSessionMonitorProvider.get();
        instance.connectionMonitor = component.connectionMonitorProvider.get();
        instance.notificationDispatcher = component.notificationDispatcherProvider.get();
        instance.appPreferences = component.appPreferencesProvider.get();
        // Built without being kept.
        Map injectorFactories = guideInjectorFactory.injectorFactories();
        ImmutableMap emptyFactories = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories);
        instance.screenTracker = component.screenTrackerProvider.get();
        instance.cameraManager = this.cameraProvider.get();
        instance.videoPresenter = this.videoServiceProvider.get();
        instance.cameraController = this.cameraScreenshotFactoryProvider.get();
        // Read straight from the app component, unlike the three camera objects above, which come
        // from this injector's own providers.
        instance.tokenStore = component.tokenStoreProvider.get();
    }
}
