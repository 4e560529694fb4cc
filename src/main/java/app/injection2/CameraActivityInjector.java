/*
 * Builds the camera screen's dependencies once per injector and writes them into a CameraActivity
 * on each inject call. The constructor chains its providers: a BackgroundServiceFactory made from
 * the CameraModule feeds the video view-model provider, and a factory holding the seed activity
 * feeds the camera controller provider. The three DoubleCheck-wrapped providers keep their first
 * result. So every inject through one injector hands out the same camera manager, video view-model
 * factory and camera controller. The remaining fields come straight from the app component's
 * providers.
 */
package app.injection2;

import app.camera.glue.BackgroundServiceFactory;
import app.camera.glue.CameraControllerFactory;
import app.camera.glue.CameraViewModelProviderFactory;
import jp.co.prirevia.join.presentation.camera.CameraManager2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.camera.CameraActivity;

import modules.CameraModule;

import videoselection.VideoPresenterFactory;
import videoselection.VideoSelectionConfirmationViewModelFactory;

public final class CameraActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector guideInjectorFactory;
    public Provider<CameraViewModelProviderFactory> cameraProvider;
    public BackgroundServiceFactory cameraScreenshotFactory;
    public Provider<VideoSelectionConfirmationViewModelFactory> videoServiceProvider;
    public InstanceFactory holder;
    public Provider<CameraManager2> cameraScreenshotFactoryProvider;

    public CameraActivityInjector(JoinAppComponent component, AppComponentInjector injectorFactory, CameraModule animationFactory, CameraActivity seed) {
        this.component = component;
        this.guideInjectorFactory = injectorFactory;
        // The lambda runs only on the first get, so cacheFileManager is read at inject time, not
        // here. DoubleCheck then returns that one CameraViewModelProviderFactory on later calls.
        this.cameraProvider = DoubleCheck.provider(() -> new CameraViewModelProviderFactory(component.cacheFileManager.get()));
        // This factory is not cached itself. It is handed to the video view-model provider below,
        // so it has to be assigned before that provider is built.
        this.cameraScreenshotFactory = new BackgroundServiceFactory(animationFactory, component.settingsStoreProvider, component.contextProvider,
                component.backgroundTaskRunner, component.cacheFileManager, component.errorProcessor);
        this.videoServiceProvider = DoubleCheck.provider(new VideoPresenterFactory(component.useCaseFactory, component.stringResourceProvider,
                component.errorPresenter, component.presentationComponentFactory, this.cameraScreenshotFactory));
        // The cast holds only while InstanceFactory.of returns an InstanceFactory. The camera
        // controller is bound to this seed activity, not to the object later passed to inject.
        dagger.internal.Factory seedFactory = InstanceFactory.create(seed);
        this.holder = (InstanceFactory) seedFactory;
        this.cameraScreenshotFactoryProvider = DoubleCheck.provider(new CameraControllerFactory(animationFactory, seedFactory, component.cacheFileManager,
                component.logger));
    }

    @Override
    public final void inject(Object object) {
        CameraActivity instance = (CameraActivity) object;
        instance.analyticsTracker = component.analyticsTracker.get();
        // The dispatcher is derived from the same AppComponentInjector that this injector was
        // created with.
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
        // These three come from the cached providers, so injecting a second activity through this
        // injector gives it the same objects as the first.
        instance.cameraManager = this.cameraProvider.get();
        instance.videoPresenter = this.videoServiceProvider.get();
        instance.cameraController = this.cameraScreenshotFactoryProvider.get();
        instance.tokenStore = component.logger.get();
    }
}
