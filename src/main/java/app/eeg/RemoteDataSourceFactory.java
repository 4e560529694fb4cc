/*
 * Dagger factory serving three bindings from one untyped provider, chosen by kind: 0 builds an
 * EegSource from a StatusRepository, 1 builds XmppPreferences from a Context, and any other value
 * builds a GroupRemoteDataSourceImpl from the private REST client.
 */
package app.eeg;

import android.content.Context;

import app.data.api.StatusRepository;
import app.settings2.XmppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.group.GroupRemoteDataSourceImpl;

public final class RemoteDataSourceFactory implements Factory {

	public final int kind;
	public final Provider provider;

	public RemoteDataSourceFactory(Provider provider, int indexed) {
		this.kind = indexed;
		this.provider = provider;
	}

	@Override
	public final Object get() {
		// The provider's type must match kind; otherwise the cast throws ClassCastException.
		switch (kind) {
			case 0:
				StatusRepository statusRepository = (StatusRepository) provider.get();
				return new EegSource(statusRepository);
			case 1:
				Context context = (Context) provider.get();
				return new XmppPreferences(context);
			default:
				JoinRestPrivateApiClient apiClient = (JoinRestPrivateApiClient) provider.get();
				return new GroupRemoteDataSourceImpl(apiClient);
		}
	}
}
