/*
 * Fills an ImageSelectionConfirmationActivity with the app-level services and dispatcher shared by
 * the activity injectors in this package, and nothing screen-specific. The analytics tracker,
 * application information, update manager, location source, external interaction manager and
 * session enforcer come from providers on the app component. The dispatcher comes from the
 * activity component. The injector keeps no state beyond the two components.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity;

public final class ImageSelectionConfirmationInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityComponent;

    public ImageSelectionConfirmationInjector(final JoinAppComponent appComponent, final AppComponentInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        // Any other type fails here with ClassCastException before a field is touched.
        ImageSelectionConfirmationActivity injectee = (ImageSelectionConfirmationActivity) instance;
        injectee.analyticsTracker = appComponent.analyticsTracker.get();
        injectee.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        injectee.applicationInformation = appComponent.applicationInformation.get();
        injectee.applicationUpdateManager = appComponent.applicationUpdateManager.get();
        injectee.caseLocationTracker = appComponent.locationSource.get();
        injectee.externalInteractionManager = appComponent.externalInteractionManagerProvider.get();
        // The created injector is not stored.
        DispatchingAndroidInjector_Factory.newInstance(activityComponent.injectorFactories(), ImmutableMap.of());
        injectee.userSessionEnforcer = appComponent.userSessionEnforcer.get();
    }
}
