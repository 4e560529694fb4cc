/*
 * Dagger factory whose kind picks the product from one untyped provider: 0 wraps a
 * StatusRepository in a FilteredEegSource, and any other value wraps the private REST client in a
 * LiveViewRemoteDataSourceImpl.
 */
package app.eeg;

import app.data.api.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.liveview.LiveViewRemoteDataSourceImpl;

public final class LiveViewRemoteFactory implements Factory {

	public final int kind;
	public final Provider provider;

	public LiveViewRemoteFactory(Provider provider, int indexed) {
		this.kind = indexed;
		this.provider = provider;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0:
				StatusRepository statusRepository = (StatusRepository) provider.get();
				return new FilteredEegSource(statusRepository);
			// Every kind other than 0, negatives included, takes this branch, so the provider must
			// then supply the API client.
			default:
				JoinRestPrivateApiClient apiClient = (JoinRestPrivateApiClient) provider.get();
				return new LiveViewRemoteDataSourceImpl(apiClient);
		}
	}
}
