/*
 * Routes a background load's outcome into LegalContentLiveData: a result becomes a success
 * Outcome, a failure becomes an error Outcome with code -3, and finishing clears currentUrl.
 */
package app.legal;

import app.error.ErrorInfo;
import app.error.Outcome;
import app.task2.BackgroundTask;

public final class LegalLoadCallback extends BackgroundTask.DefaultResultListener {
  public final LegalContentLiveData viewModel;

  public LegalLoadCallback(LegalContentLiveData viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onFinished(String key) {
    // With the key cleared, LegalViewModel.onCleared no longer tries to cancel a task that has
    // already ended.
    this.viewModel.currentUrl = null;
  }

  @Override
  public final void onResult(String key, Object result) {
    // The result must be LegalHtmlContent; any other type throws ClassCastException here.
    LegalHtmlContent content = (LegalHtmlContent)result;
    this.viewModel.setValue(new Outcome<>(content));
  }

  @Override
  public final void onFailed(String key, Throwable error) {
    LegalContentLiveData legalContentLiveData = this.viewModel;
    ErrorInfo errorInfo = new ErrorInfo(-3, error);
    legalContentLiveData.setValue(new Outcome<>(errorInfo));
  }
}
