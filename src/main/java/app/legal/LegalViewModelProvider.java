package app.legal;

import animation.factory.LegalModule;

import app.bootstrap.StringResourceProvider;
import app.errorprocessing.ErrorProcessor;
import app.task2.BackgroundTaskRunner;

import javax.inject.Provider;

import jp.co.prirevia.join.application.AppInfo;

public final class LegalViewModelProvider  implements dagger.internal.Factory {
  public final Provider<BackgroundTaskRunner> reportProvider;
  
  public final Provider<StringResourceProvider> urlProvider;
  
  public final Provider<ErrorProcessor> settingsProvider;
  
  public final Provider<AppInfo> applicationProvider;
  
  public final LegalModule owner;
  
  public LegalViewModelProvider(LegalModule owner, Provider<BackgroundTaskRunner> reportProvider, Provider<StringResourceProvider> urlProvider, Provider<ErrorProcessor> settingsProvider, Provider<AppInfo> applicationProvider) {
    this.owner = owner;
    this.reportProvider = reportProvider;
    this.urlProvider = urlProvider;
    this.settingsProvider = settingsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // Every get() builds a new LegalContentLiveData, so callers that need one shared instance must
    // keep it. Argument order follows its constructor, not this constructor's.
    return new LegalContentLiveData((BackgroundTaskRunner)this.reportProvider
          .get(), (StringResourceProvider)this.urlProvider
          .get(), (ErrorProcessor)this.settingsProvider
          .get(), (AppInfo)this.applicationProvider.get());
  }
}
