/*
 * Returns a new HomeEvents on each get(), while the nested holder supplies one shared, lazily
 * initialised factory instance.
 */
package app.di.home;

import jp.co.prirevia.join.presentation.home.HomeEvents;

public final class HomeFragmentFactory implements dagger.internal.Factory {
    @Override
    public Object get() {
        return new HomeEvents();
    }

    public static final class InstanceHolder {
        public static final HomeFragmentFactory instance = new HomeFragmentFactory();
    }
}
