/*
 * Builds the injector for an email-verification fragment. create casts the seed to
 * EmailVerificationFragment, rejects null, and returns an EmailVerificationInjector with the app
 * component, a fresh EmailVerificationModule and the fragment.
 */
package app.injection2;

import java.util.Objects;

import dagger.android.AndroidInjector;
import verification.EmailVerificationModule;
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationFragment;

public final class EmailVerificationSubcomponentFactory implements AndroidInjector.Factory {

    public final JoinAppComponent appComponent;
    public final AppComponentInjector activityModule;

    public EmailVerificationSubcomponentFactory(JoinAppComponent appComponent, AppComponentInjector activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object seed) {

        // Any other seed type throws ClassCastException here, and a null seed is stopped by
        // requireNonNull below.
        EmailVerificationFragment self = (EmailVerificationFragment) seed;

        Objects.requireNonNull(self);

        return new EmailVerificationInjector(appComponent, new EmailVerificationModule(), self);
    }
}
