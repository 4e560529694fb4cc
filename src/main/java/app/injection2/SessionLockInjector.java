/*
 * Gives a SessionLockDialogFragment its view-model factory, made by ProviderFactory from the app's
 * screen lock provider and cached by DoubleCheck for the life of this injector. inject looks up
 * the analytics tracker, rejects a null instance and then assigns the cached factory.
 */
package app.injection2;

import app.stream.di.ProviderFactory;

import dagger.android.AndroidInjector;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.profile.sessionlock.SessionLockDialogFragment;
import dagger.internal.DoubleCheck;
import sessiontimeout.SessionTimeoutViewModelFactory;

public final class SessionLockInjector implements AndroidInjector {

    public final JoinAppComponent appComponent;
    public Provider<SessionTimeoutViewModelFactory> sessionLockPresenter;

    public SessionLockInjector(final JoinAppComponent appComponent) {
        this.appComponent = appComponent;
        // Built in the constructor, so every inject call on this injector reuses the same cached
        // provider.
        this.sessionLockPresenter = DoubleCheck.provider(new ProviderFactory(appComponent.screenLockProvider, 1));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final Object instance) {
        SessionLockDialogFragment injectee = (SessionLockDialogFragment) instance;
        // Resolved but not stored.
        appComponent.analyticsTracker.get();
        Objects.requireNonNull(injectee);
        injectee.viewModelFactory = sessionLockPresenter.get();
    }

}
