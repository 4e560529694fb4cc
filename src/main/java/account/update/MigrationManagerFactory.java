/*
 * Dagger factory serving two bindings chosen by kind: 0 builds a MigrationManager from a settings
 * store and account registry, and any other value builds AuthenticationViewModelUseCases from two
 * enterprise use cases.
 */
package account.update;

import javax.inject.Provider;

import account.AccountRegistry;

import app.authentication.ui.AuthenticationViewModelUseCases;

import app.notifications.factory.EnterpriseDetailUseCase;
import app.notifications.factory.EnterpriseSettingsUseCase;

import app.settings2.SettingsStore;

import dagger.internal.Factory;

public final class MigrationManagerFactory implements Factory {

    public final int kind;

    public final Provider settings;

    public final Provider accountStore;

    public MigrationManagerFactory(Provider settings, Provider accountStore, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.accountStore = accountStore;
    }

    @Override
    public final Object get() {

        SettingsStore settingsStore;
        AccountRegistry accounts;

        // For a nonzero kind the providers must supply enterprise use cases despite their field
        // names; a provider of the wrong type fails with ClassCastException.
        if (kind != 0) {
            EnterpriseDetailUseCase enterpriseDetail = (EnterpriseDetailUseCase) settings.get();
            EnterpriseSettingsUseCase settingsUseCase = (EnterpriseSettingsUseCase) accountStore.get();

            return new AuthenticationViewModelUseCases(enterpriseDetail, settingsUseCase);
        }

        settingsStore = (SettingsStore) settings.get();
        accounts = (AccountRegistry) accountStore.get();
        return new MigrationManager(settingsStore, accounts);
    }
}
