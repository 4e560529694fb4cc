/*
 * Implements LocationApi by fetching directories and paged directory users through
 * JoinRestPrivateApiClient and converting the responses into domain objects wrapped in Result2.
 * Both methods follow the same path. On success they map the payload, and a missing payload
 * becomes a bare Result2.Error. On failure the client's error is converted with
 * toFailureResult(null), falling back to Result2.Error when no error object is present. Nothing is
 * cached between calls.
 */
package jp.co.prirevia.join.infrastructure.service.directory

import app.remote.LocationApi
import directory.Directory
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.toUser
import result.Result2
import user.User
import javax.inject.Inject

class DirectoryRemoteDataSourceImpl @Inject internal constructor(
    private val apiClient: JoinRestPrivateApiClient
) : LocationApi {

    override suspend fun getLocationItems(): Result2<List<Directory>> {
        val result = apiClient.getDirectories()
        if (result.isSuccess()) {
            // A null value on a successful result returns Result2.Error, while an empty list from
            // the client still succeeds with no directories.
            val directories = result.value?.map { response ->
                Directory(
                    id = response.id,
                    name = response.name,
                    tenantId = response.tenantId,
                    tenantName = response.tenantName,
                    listingEnabled = response.listingEnabled
                )
            } ?: return Result2.Error()

            return Result2.Success(directories)
        }
        return result.error?.toFailureResult(null) ?: Result2.Error()
    }

    override suspend fun getPagedApiItems(
        directoryId: String,
        previousCursor: String?,
        nextCursor: String?,
        limit: Int,
    ): Result2<PagedResponse<List<User>>> {
        val result = apiClient.getDirectoryUsersPage(
            directoryId = directoryId,
            query = previousCursor,
            nextCursor = nextCursor,
            limit = limit,
        )
        if (result.isSuccess()) {
            val page = result.value ?: return Result2.Error()
            // A null page or null data both yield Result2.Error. Each item goes through toUser,
            // and the page's cursors are copied so the caller can request neighbouring pages.
            val users = page.data?.map { it.toUser() }
                ?: return Result2.Error()

            return Result2.Success(
                PagedResponse(
                    data = users,
                    previousCursor = page.previousCursor,
                    nextCursor = page.nextCursor,
                )
            )
        }
        return result.error?.toFailureResult(null) ?: Result2.Error()
    }
}
