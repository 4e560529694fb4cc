/*
 * Turns API client responses for tenant lookup, tenant listing and joining a tenant into domain
 * Tenant results, acting as the TenantRepository. Each call goes straight to the API client and
 * converts the payload with toTenant; failures become Result2.Error values or an empty list.
 */
package jp.co.prirevia.join.network.data.tenant

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.JoinTenantBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.infrastructure.tenant.toTenant
import app.repository.TenantRepository
import result.Result2

@Singleton
internal class TenantRemoteDataSourceImpl
@Inject
constructor(
    val apiClient: JoinRestPrivateApiClient
) : TenantRepository {
    // A success with no data gives a plain Error. Any other failure that carries an error is
    // passed to toFailureResult with no custom mapping.
    override suspend fun getTenant(code: String): Result2<Tenant> {
        val result = apiClient.getTenant(code)
        if (result.isSuccess()) {
            val response = result.data
            return if (response != null) Result2.Success(response.toTenant()) else Result2.Error()
        }
        val error = result.error
        if (error != null) {
            return error.toFailureResult(null)
        }
        return Result2.Error()
    }

    // Each emitted page is mapped item by item. If the upstream throws, catch emits one empty list
    // and the flow completes, so collectors cannot tell a failure from an empty page.
    override fun observeTenants(page: Int, query: String?): Flow<List<Tenant>> {
        return apiClient
            .getTenants(page, query)
            .map { it.map { it.toTenant() } }
            .catch {
                emit(emptyList())
            }
    }

    // Sends the code in a JoinTenantBody. Unlike getTenant, only a 403 with field errors yields a
    // specific failure.
    override suspend fun fetchTenant(code: String): Result2<Tenant> {
        val result = apiClient.joinTenant(body = JoinTenantBody(tenantCode = code))
        if (result.isSuccess()) {
            val response = result.data
            return if (response != null) Result2.Success(response.toTenant()) else Result2.Error()
        }
        val error = result.error
        if (error != null) {
            // A 403 with field errors carries a specific membership failure reason
            if (error.statusCode == 403 && error.fieldErrors.isNotEmpty()) {
                return error.toFailureResult {
                    // Only the first field error's code counts. For example,
                    // [TENANT_CODE_NOT_FOUND, other] gives 57, and an unlisted code gives -29.
                    val errorCode = when (error.fieldErrors.map { fieldError -> fieldError.code }.first()) {
                        "TENANT_USER_ALREADY_MEMBER" -> 59
                        "TENANT_USER_NOT_IN_WHITELIST" -> 61
                        "TENANT_CODE_NOT_FOUND" -> 57
                        "TENANT_TOO_MANY_MEMBERSHIPS" -> 60
                        "TENANT_MEMBERSHIP_PENDING" -> 58
                        else -> -29
                    }
                    Result2.Error(errorCode)
                }
            }
        }
        // Reached when there is no error, or when the error is not a 403 with field errors.
        return Result2.Error()
    }
}
