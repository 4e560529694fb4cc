/*
 * Dagger factory that creates a CaseTimestampRegistrationFactory from five injected dependencies:
 * an EmgCase, a use-case factory, string resources, an error presenter and a presentation
 * component factory. The constructor only stores the providers, and nothing is resolved until get
 * is called.
 */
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

  public final Provider<EmgCase> emgCaseProvider;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  public final Provider<StringResourceProvider> stringResourceProvider;

  public final Provider<ErrorPresenter> errorPresenterProvider;

  public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;

  public EmgCaseFactory(
      final Provider<EmgCase> emgCaseProvider,
      final Provider<UseCaseFactory> useCaseFactoryProvider,
      final Provider<StringResourceProvider> stringResourceProvider,
      final Provider<ErrorPresenter> errorPresenterProvider,
      final Provider<PresentationComponentFactory> presentationComponentFactoryProvider
  ) {
    this.emgCaseProvider = emgCaseProvider;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.errorPresenterProvider = errorPresenterProvider;
    this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
  }

  @Override
  public final Object get(
  ) {
    // Each call creates a new instance and calls every provider once, in constructor order, so any
    // scoping comes from the providers and not from this factory. The arguments must stay in the
    // order that the CaseTimestampRegistrationFactory constructor expects.
    return new CaseTimestampRegistrationFactory(
        emgCaseProvider.get(),
        useCaseFactoryProvider.get(),
        stringResourceProvider.get(),
        errorPresenterProvider.get(),
        presentationComponentFactoryProvider.get()
    );
  }

}
