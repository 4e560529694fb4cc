/*
 * Builds one of two objects from two providers, chosen by switchingId: 0 yields an
 * EnterpriseSettingsUseCase from a SessionProvider and a NetworkMonitor, and any other id yields a
 * ContactNotificationHandler.
 */
package app.notifications.factory;

import app.data.api.SessionProvider;
import app.util3.NetworkMonitor;

import contact.data.ContactSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.contact.UpdateContactUseCase;
import jp.co.prirevia.join.receivers.notifications.contact.ContactNotificationHandler;

public final class ProviderSwitchFactory implements Factory {
    public final int switchingId;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ProviderSwitchFactory(Provider firstProvider, Provider secondProvider, int switchingId) {
        this.switchingId = switchingId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Providers are cast to the types the chosen branch needs, so a wrong order fails with
        // ClassCastException at get().
        switch (this.switchingId) {
            case 0:
                return new EnterpriseSettingsUseCase((SessionProvider) this.firstProvider.get(), (NetworkMonitor) this.secondProvider.get());
            default:
                return new ContactNotificationHandler((UpdateContactUseCase) this.firstProvider.get(), (ContactSource) this.secondProvider.get());
        }
    }
}
