package app.chat.listeners;

import account.AccountRegistry;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.cache.CacheFileManager;
import app.domain.provider.UserByPhoneFetcher;
import app.domain.stamp.GetStampUseCase;

import javax.inject.Provider;

/**
 * Builds a new ControlsViewModelFactory on every get() call and caches nothing, so each caller
 * receives its own instance.
 */
public final class ApplicationServiceFactory implements dagger.internal.Factory {
    public final Provider<Application> application;
    public final Provider<AccountRegistry> appConfig;
    public final Provider<CacheFileManager> appPreferences;
    public final Provider<UserByPhoneFetcher> networkClient;
    public final Provider<GetStampUseCase> analyticsTracker;
    public final Provider<AnalyticsTracker> sessionStore;

    /**
     * Only stores the providers; none is called here, so no dependency value exists until get()
     * runs.
     */
    public ApplicationServiceFactory(Provider<Application> application,
                                    Provider<AccountRegistry> appConfig,
                                    Provider<CacheFileManager> appPreferences,
                                    Provider<UserByPhoneFetcher> networkClient,
                                    Provider<GetStampUseCase> analyticsTracker,
                                    Provider<AnalyticsTracker> sessionStore) {
        this.application = application;
        this.appConfig = appConfig;
        this.appPreferences = appPreferences;
        this.networkClient = networkClient;
        this.analyticsTracker = analyticsTracker;
        this.sessionStore = sessionStore;
    }

    @Override
    public Object get() {
        // Arguments are positional and follow the ControlsViewModelFactory constructor; the six
        // providers are called left to right, once each per call.
        return new ControlsViewModelFactory(
                application.get(),
                appConfig.get(),
                appPreferences.get(),
                networkClient.get(),
                analyticsTracker.get(),
                sessionStore.get()
        );
    }
}
