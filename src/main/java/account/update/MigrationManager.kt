package account.update

import account.AccountRegistry
import app.settings2.SettingsStore

/** What MigrationManagerFactory's binding 0 makes from the settings and the accounts (the app asks the factory only for its binding 1). */
class MigrationManager(val settingsStore: SettingsStore, val accountRegistry: AccountRegistry)
