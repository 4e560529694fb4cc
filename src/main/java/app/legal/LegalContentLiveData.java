/*
 * Holds the outcome of loading the legal page as LiveData, either LegalHtmlContent or an error,
 * and carries the task runner, string resources, error processor and app info used for loading.
 * currentUrl is the key of the load in progress: LegalLoadCallback clears it when a load finishes,
 * and LegalViewModel cancels the task under that key when it is cleared.
 */
package app.legal;

import androidx.lifecycle.MutableLiveData;

import app.bootstrap.StringResourceProvider;
import app.errorprocessing.ErrorProcessor;
import app.error.Outcome;
import app.task2.BackgroundTaskRunner;

import jp.co.prirevia.join.application.AppInfo;

public final class LegalContentLiveData extends MutableLiveData<Outcome<LegalHtmlContent>> {
 
  public String currentUrl;

  public final AppInfo appService;

  public final BackgroundTaskRunner loader;

  public final ErrorProcessor settingsService;

  public final StringResourceProvider urlResolver;

  public LegalContentLiveData(BackgroundTaskRunner loader, StringResourceProvider urlResolver, ErrorProcessor settingsService, AppInfo appService) {
    this.appService = appService;
    this.loader = loader;
    this.settingsService = settingsService;
    this.urlResolver = urlResolver;
  }
}
