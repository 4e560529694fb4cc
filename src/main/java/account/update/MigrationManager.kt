package account.update

import account.AccountRegistry
import app.settings2.SettingsStore

/** What MigrationManagerFactory's binding 0 makes from the settings and the accounts (nothing in the build asks for it yet). */
class MigrationManager(val settingsStore: SettingsStore, val accountRegistry: AccountRegistry)
