package app.usecase.factory;

import app.data.api.FileApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new PagedResponse from the FileApi the provider returns.
 */
public final class RefreshUseCaseFactory
        implements Factory {
    public final Provider<FileApi> useCaseProvider;

    public RefreshUseCaseFactory(Provider<FileApi> invitationUseCase) {
        useCaseProvider = invitationUseCase;
    }

    @Override
    public final Object get() {
        return new GroupJoinUseCase(
                useCaseProvider.get());
    }
}
