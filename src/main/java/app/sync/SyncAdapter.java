/*
 * Sync adapter registered with the Android sync framework; each sync run only writes a debug log
 * entry and reports nothing in the SyncResult.
 */
package app.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import app.inject.emgcase.DebugLog;

public final class SyncAdapter
    extends AbstractThreadedSyncAdapter {

  public SyncAdapter(
      final Context context
  ) {
    // With autoInitialize true, the base class marks the account and authority syncable when it
    // receives an initialize request.
    super(
        context,
    /* autoInitialize */
        true
    );

    // The resolver is fetched but not kept.
    context.getContentResolver();
  }

  @Override
  public final void onPerformSync(
      final Account account,
      final Bundle extras,
      final String authority,
      final ContentProviderClient provider,
      final SyncResult syncResult
  ) {
    DebugLog.log();
  }
}
