/*
 * Adapts a private and a public terms-of-use API client to CaseRemoteApi, turning each client
 * result into a Result2. Token-based calls go through the private client, while public terms are
 * fetched from the base URL of the given region. Response bodies are mapped to the domain
 * TermsOfUse, and errors pass through toFailureResult. When a call returns neither a body nor an
 * error object, the methods fall back to an argument-less Result2.Error.
 */
package jp.co.prirevia.join.network.data.terms

import javax.inject.Inject
import jp.co.prirevia.join.domain.model.region.Region
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.RespondTermsOfUseBody
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import app.data.remote.CaseRemoteApi
import result.Result2
import app.terms.model.TermsOfUse

internal class TermsOfUseRemoteDataSourceImpl @Inject constructor(
    private val privateApiClient: JoinRestPrivateApiClient,
    private val publicApiClient: JoinRestPublicApiClient,
) : CaseRemoteApi {

    override suspend fun getCaseGroup(token: String): Result2<TermsOfUse> {
        val result = privateApiClient.fetchTermsOfUseStatus(termsId = token)
        // A successful response without a body falls through to the error handling.
        if (result.isSuccess()) {
            result.value?.let {
                return Result2.Success(it.toDomain())
            }
        }
        // This path also covers a successful response with no body. In that case there is usually
        // no error object either, so a plain Result2.Error is returned.
        return result.error?.toFailureResult(null) ?: Result2.Error()
    }

    override suspend fun getEmergencyProtocols(
        region: Region,
        language: String,
    ): Result2<TermsOfUse> {
        // The region only picks which server is called, and the language is forwarded unchanged.
        val baseUrl = region.joinRestApiBaseUrl
        val result = publicApiClient.fetchPublicTermsOfUse(
            baseUrl = baseUrl,
            language = language,
        )

        // A successful response without a body falls through to the error handling.
        if (result.isSuccess()) {
            result.value?.let { termsOfUseResponse ->
                return Result2.Success(termsOfUseResponse.toTermsOfUse())
            }
        }
        return result.error?.toFailureResult(null) ?: Result2.Error()
    }

    /**
     * The timestamp is wrapped in RespondTermsOfUseBody. Only the success flag of the response is
     * checked, and any body is ignored.
     */
    override suspend fun sendCaseTimestamp(token: String, timestamp: String): Result2<Unit> {
        val result = privateApiClient.respondTermsOfUse(
            termsId = token,
            body = RespondTermsOfUseBody(timestamp),
        )
        return if (result.isSuccess()) {
            Result2.Success(Unit)
        } else {
            result.error?.toFailureResult(null) ?: Result2.Error()
        }
    }
}
