/*
 * Serves three bindings from one class, chosen by the kind value fixed at construction. Kind 0
 * builds a DirectoryRepositoryImpl from a LocationApi provider, kind 1 builds ChangeEmailActions
 * from an ActionFactory provider, and any other value returns the default coroutine dispatcher.
 * The type that source must have depends on kind. A mismatched pairing surfaces as a
 * ClassCastException only when get() runs.
 */
package app.di.repository;

import app.messages.ActionFactory;
import app.remote.LocationApi;
import app.di.factories.Module;

import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.repository.directory.DirectoryRepositoryImpl;
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActions;

import kotlinx.coroutines.Dispatchers;

public final class RepositoryFactory implements dagger.internal.Factory {
    public final Object source;
    // Selects which binding get() creates from the source
    public final int kind;

    public RepositoryFactory(final Object source, final int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                LocationApi api = ((Provider<LocationApi>) this.source).get();
                return new DirectoryRepositoryImpl(api);
            }
            case 1: {
                ActionFactory factory = ((Provider<ActionFactory>) this.source).get();
                return new ChangeEmailActions(factory);
            }
            default: {
                // In this branch the source must be a non-null Module, and the cast fails
                // otherwise.
                Objects.requireNonNull((Module) this.source);
                kotlinx.coroutines.CoroutineDispatcher authService = Dispatchers.getDefault();
                Objects.requireNonNull(authService, "Cannot return null from a non-@Nullable @Provides method");
                return authService;
            }
        }
    }
}
