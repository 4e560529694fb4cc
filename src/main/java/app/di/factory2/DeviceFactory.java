/*
 * Builds one of three objects, chosen by id, from one untyped provider whose value is cast to the
 * chosen constructor's parameter type. id 0 wraps an ImageCache in a DicomRepositoryLink, 1 wraps
 * an Android Context in an AppContextHolder, and any other id builds a DeviceRemoteDataSourceImpl
 * from an API client.
 */
package app.di.factory2;

import android.content.Context;

import app.data.api.ImageCache;
import app.settings2.AppContextHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.device.DeviceRemoteDataSourceImpl;

public final class DeviceFactory implements Factory {
    // Selects which dependency get() builds from the provider
    public final int id;
    /**
     * It must return an ImageCache for id 0, a Context for id 1, and a JoinRestPrivateApiClient
     * for any other id. Otherwise the cast in get() throws ClassCastException.
     */
    public final Provider<?> clientProvider;

    public DeviceFactory(Provider<?> clientProvider, int id) {
        this.id = id;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Ids beyond 1, and negative ids, all reach the default branch.
        switch (id) {
            case 0:
                return new DicomRepositoryLink((ImageCache) clientProvider.get());
            case 1:
                return new AppContextHolder((Context) clientProvider.get());
            default:
                return new DeviceRemoteDataSourceImpl((JoinRestPrivateApiClient) clientProvider.get());
        }
    }
}
