/*
 * Injects a VideoViewerActivity with the shared base fields only: analytics, dispatcher, app
 * information, update manager, location source, external interaction manager and session enforcer.
 * Each is read from the JoinAppComponent providers or the activity module at inject time. The
 * class holds no state beyond the two references.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import jp.co.prirevia.join.presentation.media.VideoViewerActivity;

public final class VideoViewerSubcomponent implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public VideoViewerSubcomponent(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(Object inst) {
        // An object of another type throws ClassCastException before any field is assigned.
        VideoViewerActivity instance = (VideoViewerActivity) inst;

        instance.analyticsTracker = appComponent.analyticsTracker.get();
        // The dispatcher is built from activityModule on each call rather than cached here.
        instance.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityModule);
        instance.applicationInformation = appComponent.applicationInformation.get();
        instance.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        instance.caseLocationTracker = appComponent.locationSource.get();
        instance.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(activityModule.injectorFactories(), ImmutableMap.of());
        instance.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    }
}
