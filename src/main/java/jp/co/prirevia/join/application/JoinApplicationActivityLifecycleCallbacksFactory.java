/*
 * Dagger factory that holds one provider per dependency of
 * JoinApplicationActivityLifecycleCallbacks. On each get() it asks every provider for an instance
 * and passes the results to that class's constructor. The providers are set once in the
 * constructor and never reassigned, and the factory keeps no other state. Because get() creates a
 * new object each time, any sharing or singleton behaviour has to come from the providers or from
 * whatever wraps this factory.
 */
package jp.co.prirevia.join.application;

import javax.inject.Provider;

import account.services.AccountServices;
import app.cases.usecase.CaseUpdateUseCase;
import tenant.ClearTenantsUseCase;
import logging.Logger;
import app.settings2.SettingsStore;
import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.infrastructure.service.usersession.UserSessionEnforcer;

/**
 * Creates JoinApplicationActivityLifecycleCallbacks from nine providers.
 */
public final class JoinApplicationActivityLifecycleCallbacksFactory implements dagger.internal.Factory {
    /**
     * These public final provider fields are declared in the same order as the constructor
     * parameters and the arguments in get().
     */
    public final Provider<ApplicationStateMonitor> monitorProvider;
    public final Provider<PasscodeLockMonitor> passcodeLockMonitorProvider;
    public final Provider<UserSessionEnforcer> enforcerProvider;
    public final Provider<UserSessionApplicationService> sessionServiceProvider;
    public final Provider<AccountServices> accountServiceProvider;
    public final Provider<SettingsStore> preferencesManagerProvider;
    public final Provider<ClearTenantsUseCase> clearTenantsUseCaseProvider;
    /**
     * This field supplies a CaseUpdateUseCase, which get() passes as the eighth constructor
     * argument.
     */
    public final Provider<CaseUpdateUseCase> clearCaseRelatedCacheUseCaseProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * Only stores the providers and calls get() on none of them, so no dependency is created until
     * the factory's own get() runs.
     */
    public JoinApplicationActivityLifecycleCallbacksFactory(final Provider<ApplicationStateMonitor> monitorProvider,
                                                            final Provider<PasscodeLockMonitor> passcodeLockMonitorProvider,
                                                            final Provider<UserSessionEnforcer> enforcerProvider,
                                                            final Provider<UserSessionApplicationService> sessionServiceProvider,
                                                            final Provider<AccountServices> accountServiceProvider,
                                                            final Provider<SettingsStore> preferencesManagerProvider,
                                                            final Provider<ClearTenantsUseCase> clearTenantsUseCaseProvider,
                                                            final Provider<CaseUpdateUseCase> clearCaseRelatedCacheUseCaseProvider,
                                                            final Provider<Logger> loggerProvider) {
        this.monitorProvider = monitorProvider;
        this.passcodeLockMonitorProvider = passcodeLockMonitorProvider;
        this.enforcerProvider = enforcerProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.accountServiceProvider = accountServiceProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.clearTenantsUseCaseProvider = clearTenantsUseCaseProvider;
        this.clearCaseRelatedCacheUseCaseProvider = clearCaseRelatedCacheUseCaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in field order and passed positionally, so any reorder here must be
        // matched in the JoinApplicationActivityLifecycleCallbacks constructor; if any provider's
        // get() throws, no callbacks object is created.
        return new JoinApplicationActivityLifecycleCallbacks(this.monitorProvider.get(),
                this.passcodeLockMonitorProvider.get(),
                this.enforcerProvider.get(),
                this.sessionServiceProvider.get(),
                this.accountServiceProvider.get(),
                this.preferencesManagerProvider.get(),
                this.clearTenantsUseCaseProvider.get(),
                this.clearCaseRelatedCacheUseCaseProvider.get(),
                this.loggerProvider.get());
    }
}
