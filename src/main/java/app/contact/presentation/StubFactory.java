/*
 * Dependency-free Dagger factory that returns a new UserNameComparator on each get(). Holder
 * creates the single shared factory instance the first time it is used.
 */
package app.contact.presentation;

import dagger.internal.Factory;

public final class StubFactory implements Factory {

    @Override
    public final Object get() {
        return new UserNameComparator();
    }

    public static final class Holder {
        public static final StubFactory INSTANCE = new StubFactory();
    }

}
