/*
 * One factory class serves three bindings, chosen by providerIndex. Index 0 builds a
 * RefreshAlreadyAcceptedInvitationUseCase, index 1 builds a TelephonyInfoProvider, and any other
 * value asks the module for a Locale. The two-argument module constructor fixes the index at 2, so
 * an instance built that way always takes the locale branch.
 */
package app.usecase.factory;

import account.update.TelephonyClient;
import account.update.TelephonyInfoProvider;

import app.data.api.FileApi;
import app.data.api.ProgressRepository;
import app.di.factories.Module;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.RefreshAlreadyAcceptedInvitationUseCase;

public final class LocaleSwitchFactory
        implements Factory {

    /**
     * The type is Object because it holds either a Module, on the locale path, or a Provider, for
     * indexes 0 and 1. get casts it to match the branch.
     */
    public final Object secondProvider;

    public final Provider firstProvider;

    public final int providerIndex;

    public LocaleSwitchFactory(Module module, Provider contextProviderArg) {

        this.providerIndex = 2;
        this.secondProvider = module;
        firstProvider = contextProviderArg;

    }

    /**
     * Index 1 expects the telephony client and the context here. Index 0 expects the progress
     * repository first and the FileApi second, even though the parameters are named client and
     * context.
     */
    public LocaleSwitchFactory(Provider clientArg, Provider contextArg,
                               int providerType) {
        providerIndex = providerType;
        firstProvider = clientArg;
        secondProvider = contextArg;
    }


    @Override
    public final Object get() {
        switch (providerIndex) {
            // This branch runs for index 2 and any value other than 0 or 1. If the module returns
            // a null locale, requireNonNull throws NullPointerException with the message below.
            default:
                Locale preconditionCheckMainThread =
                        ((Module) secondProvider).provideLocale((Context) firstProvider.get());
                Objects.requireNonNull(preconditionCheckMainThread,
                        "Cannot return null from a non-@Nullable @Provides method");
                return preconditionCheckMainThread;
            case 1:
                return
                        new TelephonyInfoProvider((TelephonyClient) firstProvider.get()
                                , (Context) ((Provider) secondProvider).get());
            case 0:
                return
                        new RefreshAlreadyAcceptedInvitationUseCase(((ProgressRepository) firstProvider.get())
                                , ((FileApi) ((Provider) secondProvider).get()));
        }

    }
}
