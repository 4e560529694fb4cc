/*
 * Calls the join server's app API for region and version lookups. A single JoinApi proxy is built
 * when the client is constructed, and each lookup runs through executeRequest, so both get the
 * network check and the error mapping.
 */
package jp.co.prirevia.join.infrastructure.service.api

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinApi
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.Version
import app.util3.NetworkMonitor

@Singleton
class JoinApiClient
@Inject
constructor(
    @Named("appConfigurationLanguage") private val locale: String,
    @Named("joinServer") joinServer: String,
    override val networkMonitor: NetworkMonitor
) : ApiClient {

    private var api: JoinApi = createApi(joinServer + "api/app/", JoinApi::class.java, buildHttpClient(arrayOf())) as JoinApi

    suspend fun getRegions(countryCode: String?): ApiResult<Regions> {
        return executeRequest(this) {
            api.getRegions(countryCode)
        }
    }

    suspend fun getVersion(): ApiResult<Version> {
        return executeRequest(this) {
            // The platform is always "android", and the locale is the injected configuration
            // language.
            api.getVersion("android", locale)
        }
    }
}
