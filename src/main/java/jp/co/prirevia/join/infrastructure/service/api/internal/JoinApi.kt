package jp.co.prirevia.join.infrastructure.service.api.internal

import ax.f_2
import ax.t_2
import jp.co.prirevia.join.domain.model.region.Regions
import jp.co.prirevia.join.infrastructure.service.api.model.Version
import yw.v_2

/**
 * country is nullable, so getRegions may be called without one; platform and locale are required.
 */
internal interface JoinApi {

    @f_2("get_region.aspx")
    suspend fun getRegions(@t_2("country") country: String?): v_2<Regions>

    @f_2("get_app_version.aspx")
    suspend fun getVersion(
        @t_2("platform") platform: String,
        @t_2("locale") locale: String
    ): v_2<Version>

}
