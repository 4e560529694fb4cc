/*
 * On click, opens the legal requirements URL from the string resources in whichever app handles a
 * VIEW intent.
 */
package app.legal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.legal.LegalActivity;

public final class LegalLinkClickListener implements View.OnClickListener {
  public final LegalActivity activity;

  public LegalLinkClickListener(LegalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LegalActivity legalActivity = this.activity;
    Intent intent = new Intent("android.intent.action.VIEW",
        Uri.parse(legalActivity.getString(R.string.url_legal_requirement_android)));
    // The intent is started only if some activity resolves it, so on a device without a handler
    // the click does nothing instead of throwing ActivityNotFoundException.
    if (intent.resolveActivity(legalActivity.getPackageManager()) != null)
      legalActivity.startActivity(intent);
  }
}
