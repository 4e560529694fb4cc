/*
 * Factory that, given an ActionReceiver, returns a new ActionReceiverMembersInjector bound to the
 * app component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.receivers.ActionReceiver;

public final class ActionReceiverInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;
    public final AppComponentInjector moduleComponent;

    public ActionReceiverInjectorFactory(JoinAppComponent appComponent, AppComponentInjector moduleComponent) {
        this.appComponent = appComponent;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final AndroidInjector create(Object o) {
        // The cast rejects objects of any other type and requireNonNull rejects null; the receiver
        // itself is not passed on.
        Objects.requireNonNull((ActionReceiver) o);
        return new ActionReceiverMembersInjector(appComponent);
    }
}
