/*
 * Dagger factory that serves two bindings, chosen by the kind field. Kind 0 builds a
 * GetChatsUseCase from a DraftStore and a UserTokenProvider, and any other kind builds a
 * ForegroundStateListener from a PackageManager and a PasscodeLockMonitor. Both providers are raw,
 * so they must supply the types the chosen kind expects.
 */
package app.chat;

import android.content.pm.PackageManager;

import app.data.api.DraftStore;

import app.bootstrap.ForegroundStateListener;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.PasscodeLockMonitor;
import jp.co.prirevia.join.domain.usecase.chat.GetChatsUseCase;

import app.domain.provider.UserTokenProvider;

public final class GetChatsUseCaseFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public GetChatsUseCaseFactory(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // The casts happen inside each branch, so a provider of the wrong type fails with
        // ClassCastException at get() time, not at construction.
        switch (kind) {
            case 0: {
                DraftStore chatRepository = (DraftStore) this.firstProvider.get();
                UserTokenProvider userTokenProvider = (UserTokenProvider) this.secondProvider.get();
                return new GetChatsUseCase(chatRepository, userTokenProvider);
            }
            default: {
                PackageManager application = (PackageManager) this.firstProvider.get();
                PasscodeLockMonitor passCodeLockListener = (PasscodeLockMonitor) this.secondProvider.get();
                return new ForegroundStateListener(application, passCodeLockListener);
            }
        }
    }

    /**
     * Always uses kind 0; the ForegroundStateListener branch is reached only through the
     * three-argument constructor.
     */
    public static GetChatsUseCaseFactory create(Provider firstProvider, Provider secondProvider) {
        return new GetChatsUseCaseFactory(firstProvider, secondProvider, 0);
    }
}
