/*
 * Dagger factory that assembles an AddContactViewModelFactory from seven dependencies. Six come
 * from providers passed to the constructor, and the UserNameComparator always comes from the
 * shared StubFactory instance. Each get() call asks every provider for its value in turn and
 * builds a new object, so providers that do not cache their values hand out fresh instances on
 * each call.
 */
package app.contact.presentation;

import app.bootstrap.StringResourceProvider;
import app.domain.provider.ContactLookup;
import app.domain.provider.PhoneNumberValidator;
import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;

import emergency.UseCaseFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatUseCaseFactory implements Factory {

    public final Provider<PhoneNumberValidator> searchUsersUseCaseProvider;
    public final Provider<UserNameComparator> userSearchComparatorProvider;
    public final Provider<ContactLookup> addUserAsContactUseCaseProvider;
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<StringResourceProvider> resourceManagerProvider;
    public final Provider<ErrorPresenter> errorPresenterProvider;
    public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;

    /**
     * The parameters are raw Providers assigned to typed fields, so the compiler checks nothing
     * here. They must arrive in exactly this order, and a provider of the wrong type only fails
     * with a ClassCastException once get() reads it.
     */
    public ChatUseCaseFactory(
            Provider searchUsersUseCaseProvider,
            Provider addUserAsContactUseCaseProvider,
            Provider useCaseFactoryProvider,
            Provider resourceManagerProvider,
            Provider errorPresenterProvider,
            Provider presentationComponentFactoryProvider
    ) {
        // The comparator is not a parameter: the shared StubFactory instance supplies it, so every
        // get() receives a new UserNameComparator.
        StubFactory userSearchComparatorProvider = StubFactory.Holder.INSTANCE;
        this.searchUsersUseCaseProvider = searchUsersUseCaseProvider;
        this.userSearchComparatorProvider = userSearchComparatorProvider;
        this.addUserAsContactUseCaseProvider = addUserAsContactUseCaseProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
    }

    @Override
    public final Object get() {
        PhoneNumberValidator validator = searchUsersUseCaseProvider.get();
        UserNameComparator comparator = userSearchComparatorProvider.get();
        ContactLookup contactLookup = addUserAsContactUseCaseProvider.get();
        UseCaseFactory useCaseFactory = useCaseFactoryProvider.get();
        StringResourceProvider stringResources = resourceManagerProvider.get();
        ErrorPresenter errorPresenter = errorPresenterProvider.get();
        PresentationComponentFactory componentFactory = presentationComponentFactoryProvider.get();
        // Arguments follow the constructor order of AddContactViewModelFactory, with the
        // comparator second, between the validator and the lookup.
        return new AddContactViewModelFactory(
                validator,
                comparator,
                contactLookup,
                useCaseFactory,
                stringResources,
                errorPresenter,
                componentFactory
        );
    }
}
