/*
 * Loads a user through the private API client, using the token as the user id, and maps the
 * outcome into Result2<User>. A failure whose field errors match the unknown-user case gets its
 * own error code, and every other failure goes through toFailureResult.
 */
package jp.co.prirevia.join.network.data.user

import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.toUser
import app.network.CaseRemoteSource
import result.Result2
import user.User

internal class UserRemoteDataSourceImpl @Inject constructor(
    private val privateApiClient: JoinRestPrivateApiClient,
) : CaseRemoteSource {

    override suspend fun fetchCase(token: String): Result2<User> {
        val result = privateApiClient.getUser(userId = token)
        return if (result.isSuccess()) {
            // A success with a null body still counts as a failure and yields a plain
            // Result2.Error.
            result.value?.let {
                Result2.Success(it.toUser())
            } ?: Result2.Error()
        } else {
            // The server reports an unknown user as a missing "user_id" resource.
            if (result.error?.fieldErrors?.any { error ->
                    error.code == "RESOURCE_NOT_FOUND" && error.source == "user_id"
                } == true
            ) {
                // This is returned only when at least one field error matches both the code and
                // the source exactly.
                Result2.Error(38)
            } else {
                // If the error object itself is null, a plain Result2.Error is returned.
                result.error?.toFailureResult(null) ?: Result2.Error()
            }
        }
    }
}
