/*
 * Dagger factory whose get() result depends on which constructor built it. Both constructors fill
 * the same five raw provider fields plus source, so the field names describe only the state-0
 * meaning; in state 1 the same slots hold the settings store, context, task runner, cache file
 * manager and error processor providers. Nothing is resolved until get(), and a fresh object is
 * built on each call.
 */
package app.callinvite;

import android.content.Context;

import app.cache.CacheFileManager;
import app.errorprocessing.ErrorProcessor;
import app.service.UploadTaskFactory;
import app.settings2.SettingsStore;
import app.task2.BackgroundTaskRunner;

import dagger.internal.Factory;

import fullscreen.FullscreenModule;

import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;

/**
 * One factory class serves two bindings, chosen by state. State 0 builds a
 * CallInviteViewModelFactory from six providers. State 1 builds an UploadTaskFactory from a
 * FullscreenModule and five providers.
 */
public final class SessionPresenterFactory implements Factory {
    /**
     * This holds a Provider when state is 0 and the FullscreenModule when state is 1, and get() casts
     * it to match.
     */
    public final Object source;

    public final Provider tokenProvider;

    public final Provider userIdProvider;

    public final Provider membersProvider;

    public final Provider repositoryProvider;

    /**
     * Fixed by the constructor: 0 for the six-provider one, 1 for the module one; get() treats any
     * value other than 0 as state 1.
     */
    public final int state;

    public final Provider serviceProvider;

    public SessionPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.state = 0;
        this.tokenProvider = provider;
        this.userIdProvider = provider2;
        this.membersProvider = provider3;
        this.repositoryProvider = provider4;
        this.serviceProvider = provider5;
        this.source = provider6;
    }

    @Override
    public final Object get() {
        if (this.state == 0) {
            // Raw providers are cast at call time, so a binding of the wrong type fails here with
            // ClassCastException rather than when the factory is built; source is cast to Provider
            // because this constructor stored the sixth provider there.
            return new CallInviteViewModelFactory((String) this.tokenProvider.get(), (String) this.userIdProvider.get(), (List) this.membersProvider.get(), (CallRepository) this.repositoryProvider.get(), (UserSessionApplicationService) this.serviceProvider.get(), (CallInviteViewModelUseCases) ((Provider) this.source).get());
        } else {
            FullscreenModule module = (FullscreenModule) this.source;
            SettingsStore settingsStore = (SettingsStore) this.tokenProvider.get();
            Context context = (Context) this.userIdProvider.get();
            BackgroundTaskRunner backgroundTaskRunner = (BackgroundTaskRunner) this.membersProvider.get();
            CacheFileManager cacheFileManager = (CacheFileManager) this.repositoryProvider.get();
            ErrorProcessor errorProcessor = (ErrorProcessor) this.serviceProvider.get();
            // All five providers have already been called by the time this throws
            // NullPointerException for a null module.
            Objects.requireNonNull(module);
            return new UploadTaskFactory(settingsStore, context, backgroundTaskRunner, cacheFileManager, errorProcessor);
        }
    }

    /**
     * The module goes into source and the five providers into the same fields, in the same order,
     * as the state-0 constructor uses.
     */
    public SessionPresenterFactory(FullscreenModule module, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.state = 1;
        this.source = module;
        this.tokenProvider = provider;
        this.userIdProvider = provider2;
        this.membersProvider = provider3;
        this.repositoryProvider = provider4;
        this.serviceProvider = provider5;
    }
}
