/*
 * Raw-typed Dagger factory that serves two different bindings, chosen by an int type fixed at
 * construction.
 */
package app.casecreation;

import javax.inject.Provider;

import app.chat.BlockChatUseCase;
import app.chat.DeleteChatUseCase;

import jp.co.prirevia.join.receivers.notifications.chat.ChatNotificationHandler;

import dagger.internal.Factory;

public final class NotificationHandlerFactory implements Factory {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int type;

    @Override // dagger.internal.Factory
    public final Object get() {
        // Type 0 builds a CaseCreationViewModelFactory from a String and a
        // CaseCreationViewModelUseCases. Every other value, such as 1, builds a
        // ChatNotificationHandler from a BlockChatUseCase and a DeleteChatUseCase.
        switch (this.type){
            case 0:
                return new CaseCreationViewModelFactory((String) this.firstProvider.get(), (CaseCreationViewModelUseCases) this.secondProvider.get());
            default:
                // The providers are raw, so a provider of the wrong type is caught only here, as a
                // ClassCastException.
                return new ChatNotificationHandler((BlockChatUseCase) this.firstProvider.get(), (DeleteChatUseCase) this.secondProvider.get());
        }
    }

    public NotificationHandlerFactory(Provider provider, Provider provider2, int i) {
        this.type = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }
}
