/*
 * Creates the view model factory for an EmailVerificationFragment. The constructor wraps the
 * fragment in an InstanceFactory and derives a memoized PendingAccount through SwitchingProvider
 * and the email verification module. It feeds that account, the authentication service and the
 * error-presenter switch into a memoized PresentationFactory. inject assigns only that one
 * factory.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import verification.EmailVerificationModule;
import app.emailverification.EmailVerificationViewModelFactory;
import app.emailverification.PresentationFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import app.usecase.factory.UseCaseSwitchFactory;

import jp.co.prirevia.join.application.SwitchingProvider;
import jp.co.prirevia.join.presentation.authentication.common.PendingAccount;
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment;

public final class EmailVerificationInjector implements AndroidInjector {
    public final JoinAppComponent appComponent;
    public InstanceFactory activityHolder;
    public Provider<PendingAccount> pendingAccountProvider;
    public UseCaseSwitchFactory useCaseSwitchFactory;
    public Provider<EmailVerificationViewModelFactory> emailVerificationViewModelFactoryProvider;

    public EmailVerificationInjector(JoinAppComponent joinAppComponent, EmailVerificationModule emailVerificationModule, EmailVerificationFragment emailVerificationFragment) {
        this.appComponent = joinAppComponent;
        // The same object serves as the Factory handed to SwitchingProvider and as the stored
        // InstanceFactory.
        dagger.internal.Factory fragmentFactory = InstanceFactory.create(emailVerificationFragment);
        this.activityHolder = (InstanceFactory) fragmentFactory;
        // Memoized, so the PendingAccount is derived once from the fragment given to the
        // constructor and reused on each inject.
        this.pendingAccountProvider = DoubleCheck.provider((Provider) new SwitchingProvider(emailVerificationModule, fragmentFactory));
        this.useCaseSwitchFactory = UseCaseSwitchFactory.create(joinAppComponent.errorPresenter);
        // pendingAccountProvider and useCaseSwitchFactory must be set above, because their values
        // are passed in here.
        this.emailVerificationViewModelFactoryProvider = DoubleCheck.provider(new PresentationFactory(pendingAccountProvider, joinAppComponent.authenticationService, useCaseSwitchFactory, 0));
    }

    @Override
    public final void inject(Object o) {
        // A wrong type fails the cast; null passes the cast and then fails requireNonNull.
        EmailVerificationFragment instance = (EmailVerificationFragment) o;
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(instance);
        instance.viewModelFactory = emailVerificationViewModelFactoryProvider.get();
    }
}
