/*
 * Hands out a brand-new ProfileEvents on every get() through one shared, lazily created factory
 * instance.
 */
package app.presentation;

import dagger.internal.Factory;

import jp.co.prirevia.join.presentation.profile.ProfileEvents;

public final class ProfileFactory implements Factory {
    public static final class InstanceHolder {
        public static final ProfileFactory INSTANCE = new ProfileFactory();
    }

    @Override
    public final Object get() {
        return new ProfileEvents();
    }
}
