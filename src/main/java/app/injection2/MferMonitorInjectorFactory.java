/*
 * Creates the injector for a MferMonitorFragment. create casts the argument to that fragment type
 * and checks that it is non-null, so a wrong type or null throws. It then returns a new
 * MferMonitorSubcomponent built from the app component alone.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment;

public final class MferMonitorInjectorFactory implements AndroidInjector.Factory {
    public final JoinAppComponent appComponent;

    public final AppComponentInjector parentComponent;

    public MferMonitorInjectorFactory(JoinAppComponent appComponent,
                                      AppComponentInjector parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object injectedInstance) {
        Objects.requireNonNull((MferMonitorFragment) injectedInstance);
        return new MferMonitorSubcomponent(appComponent);
    }
}
