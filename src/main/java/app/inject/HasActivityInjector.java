package app.inject;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Exposes a single injector, typed only as an injector of Object.
 */
public interface HasActivityInjector extends HasAndroidInjector {
    /**
     * Returns an {@link AndroidInjector} of {@link Object}s.
     */
    AndroidInjector<Object> activityInjector();

    /** The same injector, for Dagger's AndroidInjection and AndroidSupportInjection. */
    @Override
    default AndroidInjector<Object> androidInjector() {
        return activityInjector();
    }
}
