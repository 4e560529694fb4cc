package app.inject;

import dagger.android.AndroidInjector;

/**
 * Exposes a single injector, typed only as an injector of Object.
 */
public interface HasActivityInjector {
    /**
     * Returns an {@link AndroidInjector} of {@link Object}s.
     */
    AndroidInjector<Object> activityInjector();
}
