/*
 * A switch factory whose providerIndex picks what get returns. Index 0 builds a GroupLeaveUseCase
 * over a FileApi, index 1 an AuthenticationNavigationController over an ActionFactory, and any
 * other index returns a constant string.
 */
package app.usecase.factory;

import app.data.api.FileApi;
import app.di.factories.Module;
import app.messages.ActionFactory;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.authentication.AuthenticationNavigationController;

public final class StringSwitchFactory implements Factory {
    /**
     * Holds a Provider for indexes 0 and 1, or a Module for the default branch. The default branch
     * only null-checks it and does not call it.
     */
    public final Object delegate;

    public final int providerIndex;

    public StringSwitchFactory(Object delegate, int providerIndex) {
        this.providerIndex = providerIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:
                return new GroupLeaveUseCase(((FileApi) ((Provider) delegate).get()));
            case 1:
                return new AuthenticationNavigationController(((ActionFactory) ((Provider) delegate).get()));
            default:
                // Base URL of the public service.
                Objects.requireNonNull((Module) delegate);
                return "https://public.service.example/";

        }
    }
}
