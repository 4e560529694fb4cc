/*
 * Supplies global settings by fetching them through the private REST client and converting the
 * response with a new SettingsMapper into an Outcome.
 */
package jp.co.prirevia.join.infrastructure.service.settings

import app.domain.settings.GlobalSettings
import app.domain.settings.GlobalSettingsProvider
import app.error.Outcome
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import settings.SettingsMapper

class RestSettingsService internal constructor(
    private val apiClient: JoinRestPrivateApiClient
) : GlobalSettingsProvider {

    override suspend fun getGlobalSettings(): Outcome<GlobalSettings> = apiClient.getSettings()
        .let(SettingsMapper()::toResult)
}
