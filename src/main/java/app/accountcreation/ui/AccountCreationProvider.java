/*
 * Dagger factory whose get() returns a new AccountCreationEvents on every call; InstanceHolder
 * keeps one shared factory, created when that holder class is first loaded.
 */
package app.accountcreation.ui;

import dagger.internal.Factory;

import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationEvents;

public final class AccountCreationProvider implements Factory {

    @Override
    public Object get() {
        return new AccountCreationEvents();
    }

    public static final class InstanceHolder {

        public static final AccountCreationProvider instance = new AccountCreationProvider();
    }
}
