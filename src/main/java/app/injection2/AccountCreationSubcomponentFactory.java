/*
 * Builds the injector for an account-creation fragment. create casts the seed to
 * AccountCreationFragment and rejects null. It then returns an AccountCreationInjector that holds
 * the shared app component, a fresh AccountCreationModule and the fragment.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;
import animation.factory.AccountCreationModule;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationFragment;

public final class AccountCreationSubcomponentFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public AccountCreationSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object seed) {

        // A seed of any other type fails here with ClassCastException. A null seed passes the cast
        // and is stopped by requireNonNull on the next line.
        AccountCreationFragment self = (AccountCreationFragment) seed;

        Objects.requireNonNull(self);

        return new AccountCreationInjector(appComponent, new AccountCreationModule(), self);
    }
}
