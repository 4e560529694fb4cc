/*
 * Fills the fields that a PdfSelectionConfirmationActivity has as a BaseActivity, taking each one
 * from a provider of the shared component plus a dispatcher obtained through activityComponent. No
 * screen-specific values are set, and the constructor only stores the two references.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import jp.co.prirevia.join.presentation.BaseActivity;
import jp.co.prirevia.join.presentation.media.PdfSelectionConfirmationActivity;

public final class PdfSelectionConfirmationActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public PdfSelectionConfirmationActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Held as BaseActivity because every field written below is reachable through it. Passing
        // any other activity type throws ClassCastException here.
        BaseActivity activity = (PdfSelectionConfirmationActivity) obj;
        activity.analyticsTracker = component.analyticsTrackerProvider.get();
        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);
        activity.applicationInformation = component.applicationInformationProvider.get();
        activity.applicationUpdateManager = component.applicationUpdateManagerProvider.get();
        activity.caseLocationTracker = component.caseLocationTrackerProvider.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();
        DispatchingAndroidInjector_Factory.newInstance(
                activityComponent.injectorFactories(),
                ImmutableMap.of()
        );
        activity.userSessionEnforcer = component.userSessionEnforcerProvider.get();
    }
}
