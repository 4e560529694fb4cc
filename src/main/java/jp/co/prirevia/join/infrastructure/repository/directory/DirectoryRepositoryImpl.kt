/*
 * Searches users through the remote source one page at a time and passes directory overview
 * requests straight through. It keeps one cursor on this singleton, which every search replaces,
 * so a next-page call continues from the most recent search.
 */
package jp.co.prirevia.join.infrastructure.repository.directory

import app.data.api.ListingApi
import app.remote.LocationApi
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2
import result.hasData
import user.User
import directory.Directory

@Singleton
class DirectoryRepositoryImpl @Inject constructor(
    private val directoryRemoteDataSource: LocationApi
) : ListingApi {

    // Paging state
    private var nextPageToken: String? = null

    override suspend fun searchNotices(
        query: String,
        filter: String?,
        useNextPage: Boolean
    ): Result2<List<User>> {

        // A false useNextPage or a null or blank cursor gives a null token, which asks for the
        // first page.
        val token = if (useNextPage) nextPageToken?.takeIf { it.isNotBlank() } else null
        nextPageToken = null // reset before call

        val result = directoryRemoteDataSource.getPagedApiItems(
            search = query,
            limit = filter,
            page = token,
            pageSize = 100
        )

        if (result.hasData()) {
            val data = (result as Result2.Success).data

            val page = data as PagedResponse<List<User>>
            // A null or blank cursor from the last page makes the next useNextPage call start
            // again at the first page.
            nextPageToken = page.nextCursor
            return Result2.Success(page.data)
        }
        // On failure the cursor stays cleared, so a later next-page search also restarts from the
        // first page.
        return Result2.Error()
    }

    override suspend fun fetchOverview(): Result2<List<Directory>> {
        return directoryRemoteDataSource.getLocationItems()
    }
}
