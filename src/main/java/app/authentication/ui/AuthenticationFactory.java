/*
 * Dagger factory whose get() builds a new AuthenticationEvents on every call, with Holder keeping
 * one shared factory instance for reuse.
 */
package app.authentication.ui;

import jp.co.prirevia.join.presentation.authentication.AuthenticationEvents;

public final class AuthenticationFactory implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new AuthenticationEvents();
    }

    public static final class Holder {
        public static final AuthenticationFactory instance = new AuthenticationFactory();
    }
}
