package app.domain.tenant;

import app.data.api.NoticeRepository;
import app.data.api.UserApi;
import app.domain.provider.UserVerificationHolder;
import app.inject.core.ContactLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ContactLookupUseCase over the delegate's contact repository on each get() (kind 1, as
 * Home's injector makes it), or the profile's avatar upload over the user repository (kind 2, as the
 * profile's injector makes it).
 */
public final class ReportUserFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    public ReportUserFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (kind == 2) {
            return new UserVerificationHolder((UserApi) delegate.get());
        }
        return new ContactLookupUseCase((NoticeRepository) delegate.get());
    }
}
