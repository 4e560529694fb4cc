/*
 * Produces one of three objects from a single provider, chosen by kind. Kind 0 wraps a
 * StampRepository in StampRepositoryImpl, kind 1 wraps an AppApi in CaseDeleteUseCase, and every
 * other value wraps a NoticeRepository in ContactLookup.
 */
package app.di.switching;

import app.cases.usecase.CaseDeleteUseCase;
import app.data.api.AppApi;
import app.data.api.NoticeRepository;
import app.domain.provider.ContactLookup;
import app.stamp.StampRepository;

import javax.inject.Provider;

public final class SwitchingFactory implements dagger.internal.Factory {
    // Selects which binding get() creates from the shared provider
    public final int kind;

    public SwitchingFactory(final Provider provider, final int i) {
        this.kind = i;
        this.source = provider;
    }

    public final Provider source;

    /**
     * Uses kind 2, which falls into the default branch, so the given provider must yield a
     * NoticeRepository.
     */
    public static SwitchingFactory create(Provider noticeRepositoryProvider) {
        return new SwitchingFactory(noticeRepositoryProvider, 2);
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The cast is checked at runtime, so a provider of the wrong type throws
                // ClassCastException here.
                final StampRepository stampRepository = (StampRepository) this.source.get();
                return new StampRepositoryImpl(stampRepository);
            case 1:
                final AppApi appApi = (AppApi) this.source.get();
                return new CaseDeleteUseCase(appApi);
            default:
                final NoticeRepository noticeRepository = (NoticeRepository) this.source.get();
                return new ContactLookup(noticeRepository);
        }
    }
}
