/*
 * Loads the global settings in a suspending call, with the result wrapped in an Outcome.
 */
package app.domain.settings

import app.error.Outcome

interface GlobalSettingsProvider {
    suspend fun getGlobalSettings(): Outcome<GlobalSettings>
}
