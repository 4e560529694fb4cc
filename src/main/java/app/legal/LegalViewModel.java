/*
 * Owns the screen's LegalContentLiveData, and when cleared it cancels any background load still
 * recorded in currentUrl.
 */
package app.legal;

import androidx.lifecycle.ViewModel;

public final class LegalViewModel extends ViewModel {

  public final LegalContentLiveData content;
  
  public boolean loaded;

  public LegalViewModel(LegalContentLiveData content) {
    this.content = content;
  }

  @Override
  public final void onCleared() {
    LegalContentLiveData legalContentLiveData = this.content;
    // A null key means no load is in progress, so nothing is cancelled.
    if (legalContentLiveData.currentUrl != null)
      legalContentLiveData.loader.cancelTask(legalContentLiveData.currentUrl);
  }
}
