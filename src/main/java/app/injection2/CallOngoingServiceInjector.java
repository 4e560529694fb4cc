/*
 * Fills the dependency fields of a CallOngoingService from providers held by the shared
 * JoinAppComponent. Each inject call asks every listed provider again, so whether the same objects
 * come back depends on how those providers are scoped.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import jp.co.prirevia.join.presentation.call.ongoing.CallOngoingService;

public final class CallOngoingServiceInjector implements AndroidInjector {
    public final JoinAppComponent component;

    public CallOngoingServiceInjector(JoinAppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any object that is not a CallOngoingService. A
        // null passes the cast and then fails with NullPointerException at the first field write.
        CallOngoingService service = (CallOngoingService) obj;
        service.callNotificationHandler = component.callNotificationHandlerProvider.get();
        service.callApplicationService = component.callApplicationServiceProvider.get();
        service.joinNotificationManager = component.joinNotificationManagerProvider.get();
        component.notificationApplicationServiceProvider.get();
        service.logger = component.loggerProvider.get();
        service.networkMonitor = component.networkMonitorProvider.get();
    }
}
