package app.di.factories;

import app.data.api.FileApi;
import app.usecase.factory.GroupUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupUpdateUseCase over the delegate's group repository on each get(). Home's injector
 * makes it with kind 1, the one kind its injectors use.
 */
public final class GroupServiceFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    public GroupServiceFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return new GroupUpdateUseCase((FileApi) delegate.get());
    }
}
