/*
 * One factory class serves two bindings, chosen by the type code given at construction: 0 builds a
 * DirectoryFetcher over a ListingApi, and any other value builds a DicomRemoteDataSourceImpl over
 * a JoinRestPrivateApiClient.
 */
package app.di.datasource;

import app.data.api.ListingApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.dicom.DicomRemoteDataSourceImpl;

public final class DicomSourceProvider implements Factory
{
  public final int type;

  /**
   * The raw provider's object is cast according to the code, so it must match that type or get()
   * throws ClassCastException.
   */
  public final Provider provider;

  public DicomSourceProvider(Provider provider, int type) {
    this.type = type;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (this.type) {
      case 0:
        return new DirectoryFetcher((ListingApi)this.provider.get());
      default:
        return new DicomRemoteDataSourceImpl((JoinRestPrivateApiClient)this.provider.get());
    } 
  }
}
