/*
 * Declares two Retrofit suspend GET calls that return the raw Response, so callers check the
 * status and read the parsed body themselves.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal

import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.infrastructure.service.api.model.Version
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface JoinApi {

    /**
     * Retrofit leaves a null country out of the query string.
     */
    @GET("get_region.aspx")
    suspend fun getRegions(@Query("country") country: String?): Response<Regions>

    @GET("get_app_version.aspx")
    suspend fun getVersion(
        @Query("platform") platform: String,
        @Query("locale") locale: String
    ): Response<Version>

}
