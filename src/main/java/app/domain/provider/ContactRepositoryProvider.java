package app.domain.provider;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import app.data.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The add-contact screen's user search (PhoneNumberValidator): the user repository and libphonenumber's
 * PhoneNumberUtil, each read from its provider when get runs. kind is the binding's index in the
 * injector's switch; 0, the only one it is built with, is the search.
 */
public final class ContactRepositoryProvider implements Factory<PhoneNumberValidator> {

    public final Provider userRepositoryProvider;
    public final Provider phoneNumberUtilProvider;
    public final int kind;

    public ContactRepositoryProvider(Provider userRepositoryProvider, Provider phoneNumberUtilProvider, int kind) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.phoneNumberUtilProvider = phoneNumberUtilProvider;
        this.kind = kind;
    }

    @Override
    public PhoneNumberValidator get() {
        if (kind != 0) {
            throw new AssertionError(kind);
        }
        return new PhoneNumberValidator((UserApi) userRepositoryProvider.get(), (PhoneNumberUtil) phoneNumberUtilProvider.get());
    }
}
