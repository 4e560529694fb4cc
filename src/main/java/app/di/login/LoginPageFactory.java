/*
 * Hands out a new LoginEvents on each get(), with one lazily created shared factory instance held
 * in the nested InstanceHolder.
 */
package app.di.login;

import jp.co.prirevia.join.presentation.authentication.login.LoginEvents;

public final class LoginPageFactory implements dagger.internal.Factory {
    @Override
    public Object get() {
        return new LoginEvents();
    }

    public static final class InstanceHolder {
        public static final LoginPageFactory instance = new LoginPageFactory();
    }
}
