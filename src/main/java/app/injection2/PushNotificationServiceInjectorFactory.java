/*
 * Factory that, given a PushNotificationService, returns a new PushNotificationMembersInjector
 * bound only to the app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService;

public final class PushNotificationServiceInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public PushNotificationServiceInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // The cast rejects any other type and requireNonNull rejects null; the service object is
        // not passed on to the injector.
        Objects.requireNonNull((PushNotificationService) o);
        return new PushNotificationMembersInjector(appComponent);
    }
}
