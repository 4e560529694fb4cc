/*
 * Fills the fields that a ForwardActivity inherits as a BaseActivity, each from a provider of the
 * shared JoinAppComponent, plus an injector dispatcher obtained through activityComponent. No
 * screen-specific dependencies are set and the constructor only stores references, so creating the
 * injector is cheap and all lookups happen during inject.
 */
package app.injection2;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import jp.co.prirevia.join.activities.chat.forward.ForwardActivity;
import jp.co.prirevia.join.presentation.BaseActivity;

public final class ForwardActivityInjector implements AndroidInjector {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public ForwardActivityInjector(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Typed as BaseActivity because every field written below is reachable through that type.
        // The cast still rejects anything that is not a ForwardActivity with ClassCastException.
        BaseActivity activity = (ForwardActivity) obj;
        activity.analyticsTracker = component.analyticsTrackerProvider.get();

        activity.androidInjectorDispatcher = AppComponentInjector.dispatchingInjector(activityComponent);

        activity.applicationInformation = component.applicationInformationProvider.get();
        activity.applicationUpdateManager = component.applicationUpdateManagerProvider.get();

        activity.caseLocationTracker = component.caseLocationTrackerProvider.get();
        activity.externalInteractionManager = component.externalInteractionManagerProvider.get();

        Map injectorFactories = activityComponent.injectorFactories();
        ImmutableMap emptyMap = ImmutableMap.of();
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyMap);

        activity.userSessionEnforcer = component.userSessionEnforcerProvider.get();
    }
}
