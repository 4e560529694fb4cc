/*
 * Supplies Case pages for one groupId to the Paging library, filtered by status, assignee,
 * keyword, date range and sortOrder. Each load calls searchProfilesFiltered with the cursor in
 * params.key, 20 items per page and subgroups excluded, then passes the result through
 * onCompletion. The value it returns becomes a Page keyed by the server's previous and next
 * cursors, or an error result.
 */
package jp.co.prirevia.join.data.repository.evmeria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cases.Case
import api.client.ApiClient
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2

class GroupCasePagingSource(
    private val caseRemoteDataSource: ApiClient,
    private val groupId: String,
    private val status: String?,
    private val assignee: String?,
    private val keyword: String?,
    private val fromDate: String?,
    private val toDate: String?,
    private val sortOrder: String?,
    private val onCompletion: suspend (Result2<PagedResponse<List<Case>>>) -> Result2<PagedResponse<List<Case>>>,
) : PagingSource<String, Case>() {
    /**
     * Always false here, so subgroup cases are never requested.
     */
    private val includeSubgroups: Boolean = false
    private val pageSize: Int = 20

    /**
     * Refresh reloads from the prevKey of the page nearest the anchor, so that page is fetched
     * again; null reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Case>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Case> {
        try {
            // Filter values are passed through as given, nulls included; onCompletion may act on
            // or replace the result before it is mapped.
            val page = onCompletion(
                caseRemoteDataSource.searchProfilesFiltered(
                    groupId,
                    includeSubgroups,
                    status,
                    assignee,
                    keyword,
                    fromDate,
                    toDate,
                    sortOrder,
                    params.key,
                    pageSize
                )
            )

            // A null nextCursor ends forward loading and a null previousCursor ends backward
            // loading; Error becomes PagingError with its code, and other states become a plain
            // Exception.
            return when (page) {
                is Result2.Success -> {
                    LoadResult.Page(
                        data = page.data.data,
                        prevKey = page.data.previousCursor,
                        nextKey = page.data.nextCursor
                    )
                }

                is Result2.Error -> LoadResult.Error(PagingError(page.errorCode))

                else -> LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            // Exceptions from the request or from onCompletion are returned as LoadResult.Error.
            return LoadResult.Error(e)
        }
    }
}
