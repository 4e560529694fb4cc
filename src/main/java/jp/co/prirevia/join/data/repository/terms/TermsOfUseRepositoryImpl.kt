/*
 * Keeps the latest terms-of-use result in one StateFlow that both loaders overwrite and
 * observeRegion exposes. Each loader first sets Loading and then stores whatever Result2 the
 * remote returns, so collectors see Loading followed by the outcome. Because the class is
 * @Singleton, every injector shares this state. If two loads overlap, the one that finishes last
 * wins.
 */
package jp.co.prirevia.join.data.repository.terms

import app.data.remote.CaseRemoteApi

import javax.inject.Inject
import javax.inject.Singleton

import jp.co.prirevia.join.domain.model.region.Region

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import app.data.api.RegionRepository

import result.Result2

import app.terms.model.TermsOfUse

@Singleton
class TermsOfUseRepositoryImpl @Inject constructor(
    private val termsOfUseRemoteDataSource: CaseRemoteApi
) : RegionRepository {

    // 1. 初始化一个空的 Loading 状态
    private val termsOfUseState = MutableStateFlow<Result2<TermsOfUse?>>(Result2.Loading)

    override suspend fun saveRegion(regionId: String) {
        termsOfUseState.value = Result2.Loading
        // 3. 执行远程请求并直接将结果 Result2<TermsOfUse?> 赋值给 State
        val result = termsOfUseRemoteDataSource.getCaseGroup(regionId)

        // 4. 直接赋值。此时 result 的类型必须是 Result2<TermsOfUse?>
        termsOfUseState.value = result
    }

    override suspend fun assignRegion(
        region: Region,
        tenantId: String,
    ) {
        termsOfUseState.value = Result2.Loading
        // 2. 发起远程请求
        val result = termsOfUseRemoteDataSource.getEmergencyProtocols(region, tenantId)

        // 3. 更新状态
        termsOfUseState.value = result
    }

    /**
     * Unlike the loaders, this returns the remote result straight to the caller and leaves
     * termsOfUseState unchanged.
     */
    override suspend fun updateRegion(
        termsOfUseId: String,
        locale: String
    ): Result2<Unit> {
        return termsOfUseRemoteDataSource.sendCaseTimestamp(termsOfUseId, locale)
    }

    /**
     * Returns the state itself, so a new collector gets the current value at once; that value is
     * Loading until the first load completes.
     */
    override fun observeRegion(): Flow<Result2<TermsOfUse?>> {
        return termsOfUseState
    }
}
