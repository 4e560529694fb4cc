/*
 * Dagger factory that makes a NotificationHandler from a notification application service and a
 * result handler, both supplied by injected providers.
 */
package app.notification3;

import javax.inject.Provider;

import dagger.internal.Factory;
import jp.co.prirevia.join.application.service.notification.NotificationApplicationService;
import core.callback.ResultHandler;

public final class NotificationProvider implements Factory{
    public final Provider<NotificationApplicationService> notificationService;
    public final Provider<ResultHandler> resultHandlerProvider;

    public NotificationProvider(Provider<NotificationApplicationService> notificationService, Provider<ResultHandler> resultHandlerProvider)
    {
        this.notificationService = notificationService;
        this.resultHandlerProvider = resultHandlerProvider;
    }

    /**
     * Each call asks both providers again and builds a new handler, so whether the service and
     * result handler are shared depends on the providers' scopes. Because Factory is used as a raw
     * type, callers get an Object back.
     */
    @Override
    public final Object get()
    {
        NotificationApplicationService localNotificationService = notificationService.get();
        ResultHandler localResultHandler = resultHandlerProvider.get();
        return new NotificationHandler(localNotificationService, localResultHandler);
    }
}
