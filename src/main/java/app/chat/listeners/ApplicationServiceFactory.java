/*
 * Builds a ControlsViewModelFactory from six injected providers, one per constructor argument. The
 * constructor only stores the providers, so nothing is resolved until get() runs. Each call then
 * pulls a value from every provider in the order application, account registry, cache file
 * manager, phone-based user fetcher, stamp use case, analytics tracker, and passes them by
 * position. Whether repeated calls share dependencies depends on how each provider is scoped.
 */
package app.chat.listeners;

import account.AccountRegistry;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.cache.CacheFileManager;
import app.domain.provider.UserByPhoneFetcher;
import app.domain.stamp.GetStampUseCase;

import javax.inject.Provider;

public final class ApplicationServiceFactory implements dagger.internal.Factory {
    public final Provider<Application> application;
    public final Provider<AccountRegistry> joinAccountManager;
    public final Provider<CacheFileManager> fileManager;
    public final Provider<UserByPhoneFetcher> getUserByIdUseCase;
    public final Provider<GetStampUseCase> getStampByContentIdUseCase;
    public final Provider<AnalyticsTracker> analyticsTracker;

    public ApplicationServiceFactory(Provider<Application> application,
                                    Provider<AccountRegistry> joinAccountManager,
                                    Provider<CacheFileManager> fileManager,
                                    Provider<UserByPhoneFetcher> getUserByIdUseCase,
                                    Provider<GetStampUseCase> getStampByContentIdUseCase,
                                    Provider<AnalyticsTracker> analyticsTracker) {
        this.application = application;
        this.joinAccountManager = joinAccountManager;
        this.fileManager = fileManager;
        this.getUserByIdUseCase = getUserByIdUseCase;
        this.getStampByContentIdUseCase = getStampByContentIdUseCase;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public Object get() {
        // Each call builds a new ControlsViewModelFactory, and this factory caches none of them.
        return new ControlsViewModelFactory(
                application.get(),
                joinAccountManager.get(),
                fileManager.get(),
                getUserByIdUseCase.get(),
                getStampByContentIdUseCase.get(),
                analyticsTracker.get()
        );
    }
}
