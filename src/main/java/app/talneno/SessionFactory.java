/*
 * Dagger factory that creates a GroupCaseTimestampRegistrationFactory from seven injected
 * dependencies. Besides the use-case factory, string resources, error presenter and presentation
 * component factory, it takes a String key, an EmgCaseQuery and a BackgroundTaskRunner. The
 * constructor only stores the providers, and get resolves them.
 */
package app.talneno;

import javax.inject.Provider;

import app.bootstrap.StringResourceProvider;
import app.injection.EmgCaseQuery;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;
import app.task2.BackgroundTaskRunner;
import emergency.UseCaseFactory;
import dagger.internal.Factory;

public final class SessionFactory
    implements
      Factory {

  /**
   * Supplies the String passed as the first constructor argument; its value is read fresh on every
   * get call.
   */
  public final Provider<String> keyProvider;

  public final Provider<EmgCaseQuery> emgCaseQueryProvider;

  public final Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  public final Provider<StringResourceProvider> stringResourceProvider;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;

  public SessionFactory(
      final Provider<String> keyProvider,
      final Provider<EmgCaseQuery> emgCaseQueryProvider,
      final Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider,
      final Provider<UseCaseFactory> useCaseFactoryProvider,
      final Provider<StringResourceProvider> stringResourceProvider,
      final Provider<ErrorPresenter> errorPresenterProvider,
      final Provider<PresentationComponentFactory> presentationComponentFactoryProvider
  ) {
    this.keyProvider = keyProvider;
    this.emgCaseQueryProvider = emgCaseQueryProvider;
    this.backgroundTaskRunnerProvider = backgroundTaskRunnerProvider;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.errorPresenterProvider = errorPresenterProvider;
    this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
  }

  @Override
  public final Object get(
  ) {
    // Each call creates a new object and calls each provider once, in constructor order. The
    // argument order must match the parameter order of the GroupCaseTimestampRegistrationFactory
    // constructor.
    return new GroupCaseTimestampRegistrationFactory(
        keyProvider.get(),
        emgCaseQueryProvider.get(),
        backgroundTaskRunnerProvider.get(),
        useCaseFactoryProvider.get(),
        stringResourceProvider.get(),
        errorPresenterProvider.get(),
        presentationComponentFactoryProvider.get()
    );
  }

}
