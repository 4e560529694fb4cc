/*
 * Builds one of three objects, chosen by id, from the value of one untyped provider. That value is
 * cast in each branch to the type its constructor takes. id 0 gives a DicomRepositoryRef, 1 gives
 * a ContactRemoteDataSourceImpl, and any other value gives a ContactsViewModelFactory.
 */
package app.di.factory2;

import app.contacts.ContactsViewModelFactory;
import app.data.api.ImageCache;
import app.inject.core.ContactSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;
import jp.co.prirevia.join.network.data.contact.ContactRemoteDataSourceImpl;

public final class ContactFactory implements Factory {
    // Selects which dependency get() builds from the provider
    public final int id;
    /**
     * The provider's expected type follows id: ImageCache for 0, JoinRestPrivateApiClient for 1,
     * ContactSearchUseCase otherwise. A mismatch throws ClassCastException in get().
     */
    public final Provider<?> clientProvider;

    public ContactFactory(Provider<?> clientProvider, int id) {
        this.id = id;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Unlike the two-way factories, 1 is an explicit case here, so only ids other than 0 and 1
        // reach the view model factory, for example 2.
        switch (id) {
            case 0:
                return new DicomRepositoryRef((ImageCache) clientProvider.get());
            case 1:
                return new ContactRemoteDataSourceImpl((JoinRestPrivateApiClient) clientProvider.get());
            default:
                return new ContactsViewModelFactory((ContactSearchUseCase) clientProvider.get());
        }
    }
}
