/*
 * Creates the injector for a CallOngoingService. create checks the argument's type and that it is
 * not null, then returns a new CallOngoingServiceInjector bound to the shared component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService;

public final class CallOngoingServiceSubcomponentFactory implements AndroidInjector.Factory {
    public final JoinAppComponent component;
    public final AppComponentInjector activityComponent;

    public CallOngoingServiceSubcomponentFactory(JoinAppComponent component, AppComponentInjector activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A wrong type fails here with ClassCastException, and a null is stopped by requireNonNull
        // on the next line, so no injector is built in either case.
        CallOngoingService service = (CallOngoingService) obj;
        Objects.requireNonNull(service);
        return new CallOngoingServiceInjector(component);
    }
}
