/*
 * Supplies the Paging library with cases from a cursor-based profile search, keyed by string
 * cursors. Each load sends the fixed filters, the requested cursor and a page size of 20 to
 * searchProfiles, passes the result through onCompletion, then turns it into a page or an error.
 */
package jp.co.prirevia.join.data.repository.evmeria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.client.ApiClient
import app.cases.Case
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2 as Result

class CasePagingSource(
    private val caseRemoteDataSource: ApiClient,
    private val keyword: String?,
    private val diseaseName: String?,
    private val siteName: String?,
    private val statusFilter: String?,
    private val startDate: String?,
    private val endDate: String?,
    private val onCompletion: suspend (Result<PagedResponse<List<Case>>>) -> Result<PagedResponse<List<Case>>>
) : PagingSource<String, Case>() {
    private val forceRemote = false
    val pageSize = 20

    override fun getRefreshKey(state: PagingState<String, Case>): String? {
        // On refresh, reuse the previous cursor of the page nearest the anchor, or null (first
        // page) when no position is known.
        return state.anchorPosition?.let { anchorPosition ->
        state.closestPageToPosition(anchorPosition)?.prevKey }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Case> {
        return try {
            // Exceptions from searchProfiles or onCompletion are caught and returned as
            // LoadResult.Error.
            val response = onCompletion(caseRemoteDataSource.searchProfiles(
                forceRemote,
                keyword,
                diseaseName,
                siteName,
                statusFilter,
                startDate,
                endDate,
                params.key,
                pageSize)
            )
            // Success maps the cursors directly, so a null cursor ends paging that way; any
            // non-Error, non-Success variant yields a plain Exception.
            when (response) {
                is Result.Success ->
                    LoadResult.Page(
                        data = response.data.data,
                        prevKey = response.data.previousCursor,
                        nextKey = response.data.nextCursor
                    )
                is Result.Error -> LoadResult.Error(PagingError(response.errorCode))
                else -> LoadResult.Error(Exception())
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
