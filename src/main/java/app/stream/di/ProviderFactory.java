/*
 * Serves three bindings from one class, chosen by switchId at construction: 0 builds a
 * StreamRepoClientA from a provided TagApi, 1 builds a SessionTimeoutViewModelFactory from a
 * provided ScreenLockProvider, and any other value returns the process-wide SharedInstance.
 */
package app.stream.di;

import animation.factory.PcmCopierImpl;

import account.update.ScreenLockProvider;

import app.data.api.TagApi;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import sessiontimeout.SessionTimeoutViewModelFactory;

import app.shared.SharedInstance;

public final class ProviderFactory implements Factory {
    public final int switchId;
    public final Object delegate;

    @Override
    public Object get() {
        // The delegate's type must match the branch or the cast throws ClassCastException; for
        // example, switchId 0 needs a Provider that yields a TagApi.
        switch (switchId) {
            case 0:
                TagApi tagApi = (TagApi) ((Provider) delegate).get();
                return new StreamRepoClientA(tagApi);
            case 1:
                ScreenLockProvider screenLockProvider = (ScreenLockProvider) ((Provider) delegate).get();
                return new SessionTimeoutViewModelFactory(screenLockProvider);
            default:
                // Here delegate must be a non-null PcmCopierImpl, but it is only checked; every
                // later call returns the same SharedInstance.
                Objects.requireNonNull((PcmCopierImpl) delegate);
                // the shared instance is created on first use
                if (SharedInstance.instance == null) {
                    SharedInstance.instance = new SharedInstance();
                }
                SharedInstance sharedInstance = SharedInstance.instance;
                Objects.requireNonNull(sharedInstance, "Cannot return null from a non-@Nullable @Provides method");
                return sharedInstance;
        }
    }

    public ProviderFactory(Object delegate, int switchId) {
        this.switchId = switchId;
        this.delegate = delegate;
    }
}
