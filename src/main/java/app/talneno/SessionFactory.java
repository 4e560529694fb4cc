package app.talneno;

import javax.inject.Provider;

import app.bootstrap.StringResourceProvider;
import app.injection.EmgCaseQuery;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.task2.BackgroundTaskRunner;
import emergency.UseCaseFactory;
import dagger.internal.Factory;

/**
 * Injection factory that builds a GroupCaseTimestampRegistrationFactory from seven providers.
 */
public final class SessionFactory
    implements
      Factory {

  public final Provider<String> keyProvider;

  public final Provider<EmgCaseQuery> settingsProvider;

  public final Provider<BackgroundTaskRunner> analyticsProvider;

  public final Provider<UseCaseFactory> userProvider;

  public final Provider<StringResourceProvider> preferencesProvider;

  public final Provider<ErrorPresenter> tokenProvider;

  public final Provider<PresentationComponentFactory> sessionServiceProvider;

  public SessionFactory(
      final Provider<String> keyProvider,
      final Provider<EmgCaseQuery> settingsProvider,
      final Provider<BackgroundTaskRunner> analyticsProvider,
      final Provider<UseCaseFactory> userProvider,
      final Provider<StringResourceProvider> preferencesProvider,
      final Provider<ErrorPresenter> tokenProvider,
      final Provider<PresentationComponentFactory> sessionServiceProvider
  ) {
    this.keyProvider = keyProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenProvider = tokenProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public final Object get(
  ) {
    // Every call builds a new instance and asks each provider at that moment, so nothing is cached
    // here. Arguments go in constructor order; match them by type, not by field name.
    return new GroupCaseTimestampRegistrationFactory(
        keyProvider.get(),
        settingsProvider.get(),
        analyticsProvider.get(),
        userProvider.get(),
        preferencesProvider.get(),
        tokenProvider.get(),
        sessionServiceProvider.get()
    );
  }

}
