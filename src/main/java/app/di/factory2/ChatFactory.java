/*
 * Builds, per id, either a DicomRepositoryCarrier from an ImageCache or a ChatRemoteDataSourceImpl
 * from an API client. The single provider's value is cast to whichever type the chosen branch
 * needs.
 */
package app.di.factory2;

import app.data.api.ImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.chat.ChatRemoteDataSourceImpl;

public final class ChatFactory implements Factory {
    // Selects which dependency get() builds from the provider
    public final int id;
    /**
     * Its value is cast in get(): it must be an ImageCache when id is 0 and a
     * JoinRestPrivateApiClient for any other id.
     */
    public final Provider<?> clientProvider;

    public ChatFactory(Provider<?> clientProvider, int id) {
        this.id = id;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Only 0 selects the carrier; every other id returns the chat remote data source. A new
        // object is built on each call.
        switch (id) {
            case 0:
                return new DicomRepositoryCarrier((ImageCache) clientProvider.get());
            default:
                return new ChatRemoteDataSourceImpl((JoinRestPrivateApiClient) clientProvider.get());
        }
    }
}
