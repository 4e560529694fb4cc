/*
 * Selects by type code: 0 builds a DirectoryLoader from a ListingApi, 1 builds a
 * SettingsPreferences from a Context, and any other value falls through the switch to an
 * EegRemoteDataSourceImpl over a JoinRestPrivateApiClient.
 */
package app.di.datasource;

import android.content.Context;

import app.data.api.ListingApi;
import app.settings2.SettingsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.eeg.EegRemoteDataSourceImpl;

public final class EegSourceProvider implements Factory
{
  public final int type;

  /**
   * Its object is cast according to the type code, so it must match that case's type, or get()
   * throws ClassCastException.
   */
  public final Provider provider;
  
  public EegSourceProvider(Provider provider, int type) {
    this.type = type;
    this.provider = provider;
  }
  
  @Override
  public final Object get() {
    switch (this.type) {
      case 0:
        return new DirectoryLoader((ListingApi)this.provider.get());
      case 1:
        return new SettingsPreferences((Context)this.provider.get());
      default:
        break;
    } 
    return new EegRemoteDataSourceImpl((JoinRestPrivateApiClient)this.provider.get());
  }
}
