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
 * Creates JoinApplicationActivityLifecycleCallbacks from nine providers. Several field names do
 * not match the type their provider supplies. When wiring, go by the generic type, not the name.
 */
public final class JoinApplicationActivityLifecycleCallbacksFactory implements dagger.internal.Factory {
    public final Provider<ApplicationStateMonitor> monitorProvider;
    public final Provider<PasscodeLockMonitor> lifecycleHelperProvider;
    public final Provider<UserSessionEnforcer> enforcerProvider;
    public final Provider<UserSessionApplicationService> sessionServiceProvider;
    public final Provider<AccountServices> sessionRepositoryProvider;
    public final Provider<SettingsStore> errorReporterProvider;
    public final Provider<ClearTenantsUseCase> activityTrackerProvider;
    public final Provider<CaseUpdateUseCase> crashReporterProvider;
    public final Provider<Logger> errorHandlerProvider;

    public JoinApplicationActivityLifecycleCallbacksFactory(final Provider<ApplicationStateMonitor> monitorProvider,
                                                            final Provider<PasscodeLockMonitor> lifecycleHelperProvider,
                                                            final Provider<UserSessionEnforcer> enforcerProvider,
                                                            final Provider<UserSessionApplicationService> sessionServiceProvider,
                                                            final Provider<AccountServices> sessionRepositoryProvider,
                                                            final Provider<SettingsStore> errorReporterProvider,
                                                            final Provider<ClearTenantsUseCase> activityTrackerProvider,
                                                            final Provider<CaseUpdateUseCase> crashReporterProvider,
                                                            final Provider<Logger> errorHandlerProvider) {
        this.monitorProvider = monitorProvider;
        this.lifecycleHelperProvider = lifecycleHelperProvider;
        this.enforcerProvider = enforcerProvider;
        this.sessionServiceProvider = sessionServiceProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.activityTrackerProvider = activityTrackerProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new instance and calls get() on every provider; nothing is cached.
        // Arguments are positional, so this order must stay in step with the constructor's
        // parameter order.
        return new JoinApplicationActivityLifecycleCallbacks(this.monitorProvider.get(),
                this.lifecycleHelperProvider.get(),
                this.enforcerProvider.get(),
                this.sessionServiceProvider.get(),
                this.sessionRepositoryProvider.get(),
                this.errorReporterProvider.get(),
                this.activityTrackerProvider.get(),
                this.crashReporterProvider.get(),
                this.errorHandlerProvider.get());
    }
}
