/*
 * Lets Android's AccountManager add this app's account type by sending the user to the splash
 * screen. addAccount answers with an intent instead of a finished result, and AccountManager or
 * the caller starts that intent. Every other authenticator operation returns null, so no tokens,
 * credentials or features are served from here.
 */
package app.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import jp.co.prirevia.join.presentation.splash.SplashActivity;

public final class AccountAuthenticator
    extends AbstractAccountAuthenticator {

  /**
   * Kept so addAccount can build an explicit intent to SplashActivity in this app's package.
   */
  public final Context context;

  public AccountAuthenticator(
      final Context context
  ) {
    super(context);
    this.context = context;
  }

  @Override
  public final Bundle editProperties(
      final AccountAuthenticatorResponse response,
      final String accountType
  ) {
    return null;
  }

  @Override
  public final Bundle addAccount(
      final AccountAuthenticatorResponse response,
      final String accountType,
      final String authTokenType,
      final String[] requiredFeatures,
      final Bundle options
  ) throws NetworkErrorException {
    final Bundle result = new Bundle();

    // Hand back an intent that opens the splash screen
    Intent intent = new Intent(context, SplashActivity.class);
    // This action string marks the launch as coming from the authenticator, so an intent filter or
    // a check on it must use exactly this string.
    intent.setAction("jp.co.prirevia.join.ADD_ACCOUNT_FROM_AUTHENTICATOR");
    // Under KEY_INTENT, AccountManager treats the bundle as a request to show an activity rather
    // than as finished account data such as KEY_ACCOUNT_NAME.
    result.putParcelable(AccountManager.KEY_INTENT, intent);
    return result;
  }

  @Override
  public final Bundle confirmCredentials(
      final AccountAuthenticatorResponse response,
      final Account account,
      final Bundle options
  ) throws NetworkErrorException {
    return null;
  }

  @Override
  public final Bundle getAuthToken(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String authTokenType,
      final Bundle options
  ) throws NetworkErrorException {
    return null;
  }

  @Override
  public final String getAuthTokenLabel(
      final String authTokenType
  ) {
    return null;
  }

  @Override
  public final Bundle updateCredentials(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String authTokenType,
      final Bundle options
  ) throws NetworkErrorException {
    return null;
  }

  @Override
  public final Bundle hasFeatures(
      final AccountAuthenticatorResponse response,
      final Account account,
      final String[] features
  ) throws NetworkErrorException {
    return null;
  }

}
