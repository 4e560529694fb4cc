/*
 * Dagger factory that picks its product by providerId: id 0 builds a DicomRepositoryImpl from an
 * ApiService, id 1 a ChatNotificationUseCase from a DraftStore, and any other id a
 * TenantRepositoryRef from a TenantRepository.
 */
package app.factory.data;

import app.chat.ChatNotificationUseCase;

import app.data.api.DraftStore;
import app.data.api.TenantRepository;

import dagger.internal.Factory;

import app.infrastructure.api.ApiService;

import javax.inject.Provider;

import jp.co.prirevia.join.data.repository.dicom.DicomRepositoryImpl;

import tenant.TenantRepositoryRef;

public final class SwitchingRepositoryProvider implements Factory {
    public final int providerId;
    public final Provider provider;

    public SwitchingRepositoryProvider(Provider provider, int providerId) {
        this.providerId = providerId;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each branch casts the single raw provider's result to the type it needs, so the id and
        // the provider must be paired to match or get() throws ClassCastException.
        switch (providerId) {
            case 0:
                ApiService apiService = (ApiService) provider.get();
                return new DicomRepositoryImpl(apiService);
            case 1:
                DraftStore draftStore = (DraftStore) provider.get();
                return new ChatNotificationUseCase(draftStore);
            default:
                TenantRepository tenantRepository = (TenantRepository) provider.get();
                return new TenantRepositoryRef(tenantRepository);
        }
    }


}
