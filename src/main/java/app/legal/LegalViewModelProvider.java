/*
 * Builds a new LegalContentLiveData on each get() from a background task runner, string resources,
 * an error processor and app info, resolved in that order. The LegalModule passed in is stored
 * alongside the providers.
 */
package app.legal;

import animation.factory.LegalModule;

import app.bootstrap.StringResourceProvider;
import app.errorprocessing.ErrorProcessor;
import app.task2.BackgroundTaskRunner;

import javax.inject.Provider;

import jp.co.prirevia.join.application.AppInfo;

public final class LegalViewModelProvider  implements dagger.internal.Factory {
  public final Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider;
  
  public final Provider<StringResourceProvider> stringResourceProvider;
  
  public final Provider<ErrorProcessor> errorProcessorProvider;
  
  public final Provider<AppInfo> appInfoProvider;
  
  public final LegalModule owner;
  
  public LegalViewModelProvider(LegalModule owner, Provider<BackgroundTaskRunner> backgroundTaskRunnerProvider, Provider<StringResourceProvider> stringResourceProvider, Provider<ErrorProcessor> errorProcessorProvider, Provider<AppInfo> appInfoProvider) {
    this.owner = owner;
    this.backgroundTaskRunnerProvider = backgroundTaskRunnerProvider;
    this.stringResourceProvider = stringResourceProvider;
    this.errorProcessorProvider = errorProcessorProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public final Object get() {
    // Each call returns a separate LiveData with its own currentUrl, so two callers share load
    // state only if they are handed the same instance.
    return new LegalContentLiveData(this.backgroundTaskRunnerProvider
          .get(), this.stringResourceProvider
          .get(), this.errorProcessorProvider
          .get(), this.appInfoProvider.get());
  }
}
