/*
 * Dagger factory that builds either a ChatServiceUser or a GetTenantUseCase from a single
 * provider, depending on kind.
 */
package app.chat;

import app.data.api.TenantRepository;

import dagger.internal.Factory;

import chat.domain.ChatService;

import javax.inject.Provider;

import tenant.GetTenantUseCase;

/**
 * Kind 0 expects a ChatService provider. Any other kind expects a TenantRepository provider and
 * builds a GetTenantUseCase.
 */
public final class ViewModelFactory implements Factory {
    public final int kind;
    public final Provider provider;

    public ViewModelFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call fetches the dependency again and wraps it in a new object, so two get() calls
        // never return the same instance.
        switch (kind) {
            case 0: {
                ChatService chatService = (ChatService) this.provider.get();
                return new ChatServiceUser(chatService);
            }
            default: {
                TenantRepository tenantRepository = (TenantRepository) this.provider.get();
                return new GetTenantUseCase(tenantRepository);
            }
        }
    }
}
