/*
 * A switch factory with three outputs chosen by providerIndex. Index 0 builds a
 * GroupMemberFetchUseCase over a FileApi, and index 1 a StreamRepositoryImpl over an
 * EvmeRiaRepository. Any other value returns the LocalBroadcaster instance, and for that branch
 * the delegate must be a Module.
 */
package app.usecase.factory;

import app.evmeria.EvmeRiaRepository;
import app.data.api.FileApi;
import app.di.factories.Module;
import app.util3.LocalBroadcaster;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import stream.data.StreamRepositoryImpl;

public final class SwitchProviderFactory
        implements Factory {
    public final Object delegate;

    public final int providerIndex;

    public SwitchProviderFactory(Object delegate, int providerIndex) {
        this.providerIndex = providerIndex;
        this.delegate = delegate;
    }

    /**
     * create always selects index 0, so its argument must be a Provider that yields a FileApi, or
     * get fails on the cast.
     */
    public static SwitchProviderFactory create(Provider groupServiceArg) {
        return new SwitchProviderFactory(groupServiceArg, 0);
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:

                return
                        new GroupMemberFetchUseCase(((FileApi) ((Provider) delegate).get()));

            case 1:
                return new StreamRepositoryImpl(((EvmeRiaRepository) ((Provider) delegate).get()));

            // The module is only null-checked here. The broadcaster comes from
            // LocalBroadcaster.getInstance, and a null result throws with the message below.
            default:
                Objects.requireNonNull((Module) delegate);
                LocalBroadcaster preconditionCheckMainThread = LocalBroadcaster.getInstance();
                Objects.requireNonNull(preconditionCheckMainThread,
                        "Cannot return null from a non-@Nullable @Provides method");
                return preconditionCheckMainThread;

        }
    }
}
