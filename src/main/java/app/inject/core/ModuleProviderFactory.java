/*
 * Builds one of three objects chosen by kind. Kinds 0 and 1 treat delegate as a Provider and wrap
 * what it returns in a GetContactsUseCase or a UserRegistrationHolder. Every other kind builds a
 * new main-looper Handler.
 */
package app.inject.core;

import android.os.Handler;
import android.os.Looper;

import app.data.api.NoticeRepository;
import app.data.api.UserApi;


import app.domain.provider.UserRegistrationHolder;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

final public class ModuleProviderFactory implements Factory {
    public final int kind;
    /**
     * The field is typed as Object because in the Handler branch it need not be a Provider. The
     * casts in get rely on kind matching what was passed.
     */
    public final Object delegate;

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                NoticeRepository repository = ((Provider<NoticeRepository>) delegate).get();

                return new GetContactsUseCase(repository);
            case 1:
                UserApi api = ((Provider<UserApi>) delegate).get();

                return new UserRegistrationHolder(api);
        }
        // Here the delegate is the module itself; it is only checked, the handler always uses the main looper.
        Objects.requireNonNull(delegate);

        return new Handler(Looper.getMainLooper());
    }

    public ModuleProviderFactory(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Shorthand for kind 0, the GetContactsUseCase branch.
     */
    public static ModuleProviderFactory of(final Provider delegate) {
        return new ModuleProviderFactory(delegate, 0);
    }
}
