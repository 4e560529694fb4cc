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

    public final Provider<PhoneNumberValidator> gatewayProvider;
    public final Provider<UserNameComparator> handlerProvider;
    public final Provider<ContactLookup> mapperProvider;
    public final Provider<UseCaseFactory> notifierProvider;
    public final Provider<StringResourceProvider> contextProvider;
    public final Provider<ErrorPresenter> storeProvider;
    public final Provider<PresentationComponentFactory> clockProvider;

    /**
     * Takes raw providers, so their types are unchecked at compile time. Only six arguments come
     * in: the comparator provider is fixed, not passed.
     */
    public ChatUseCaseFactory(
            Provider gatewayProvider,
            Provider mapperProvider,
            Provider notifierProvider,
            Provider contextProvider,
            Provider storeProvider,
            Provider clockProvider
    ) {
        // The shared StubFactory serves as the comparator provider. This compiles only because
        // Factory is a Provider.
        StubFactory handlerProvider = StubFactory.Holder.INSTANCE;
        this.gatewayProvider = gatewayProvider;
        this.handlerProvider = handlerProvider;
        this.mapperProvider = mapperProvider;
        this.notifierProvider = notifierProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        PhoneNumberValidator validator = gatewayProvider.get();
        // StubFactory builds a new comparator on every call, so each view model factory gets its
        // own.
        UserNameComparator comparator = handlerProvider.get();
        ContactLookup contactLookup = mapperProvider.get();
        UseCaseFactory useCaseFactory = notifierProvider.get();
        StringResourceProvider stringResources = contextProvider.get();
        ErrorPresenter errorPresenter = storeProvider.get();
        PresentationComponentFactory componentFactory = clockProvider.get();
        // The argument order must match the AddContactViewModelFactory constructor exactly, since
        // the fields are not named by type.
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
