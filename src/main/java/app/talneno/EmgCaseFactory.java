package app.talneno;

import javax.inject.Provider;

import app.bootstrap.StringResourceProvider;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import emergency.UseCaseFactory;
import dagger.internal.Factory;
import jp.co.prirevia.joindatabase.model.EmgCase;

/**
 * Factory for {@link CaseTimestampRegistrationFactory}
 *
 */
public final class EmgCaseFactory
    implements
      Factory {

  /**
   * The case itself comes from a provider, so each built instance gets whatever case is current
   * when get runs.
   */
  public final Provider<EmgCase> emgCaseProvider;

  public final Provider<UseCaseFactory> userProvider;

  public final Provider<StringResourceProvider> preferencesProvider;

  public final Provider<ErrorPresenter> tokenProvider;

  public final Provider<PresentationComponentFactory> sessionServiceProvider;

  public EmgCaseFactory(
      final Provider<EmgCase> emgCaseProvider,
      final Provider<UseCaseFactory> userProvider,
      final Provider<StringResourceProvider> preferencesProvider,
      final Provider<ErrorPresenter> tokenProvider,
      final Provider<PresentationComponentFactory> sessionServiceProvider
  ) {
    this.emgCaseProvider = emgCaseProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.tokenProvider = tokenProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public final Object get(
  ) {
    // Each call creates a fresh instance and resolves all five providers then. Arguments follow
    // the constructor's parameter order by type.
    return new CaseTimestampRegistrationFactory(
        emgCaseProvider.get(),
        userProvider.get(),
        preferencesProvider.get(),
        tokenProvider.get(),
        sessionServiceProvider.get()
    );
  }

}
