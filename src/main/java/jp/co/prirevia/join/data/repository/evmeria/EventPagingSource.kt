/*
 * Supplies Event pages for one caseId, optionally bounded by fromDate and toDate, to the Paging
 * library. Each load calls listCases with the cursor in params.key and pageSize 20, passes the
 * result through onCompletion, and turns it into a Page keyed by the server's previous and next
 * cursors, or into an error result.
 */
package jp.co.prirevia.join.data.repository.evmeria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cases.Event
import api.client.ApiClient
import jp.co.prirevia.join.domain.PagingError
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2

class EventPagingSource(
    private val caseRemoteDataSource: ApiClient,
    private val caseId: String,
    private val fromDate: String?,
    private val toDate: String?,
    private val onCompletion: suspend (Result2<PagedResponse<List<Event>>>) -> Result2<PagedResponse<List<Event>>>,
) : PagingSource<String, Event>() {
    private val pageSize: Int = 20

    /**
     * Refresh restarts at the prevKey of the page nearest the anchor; with no anchor or page it
     * returns null, which loads from the start.
     */
    override fun getRefreshKey(state: PagingState<String, Event>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Event> {
        try {
            // onCompletion sees every raw result first, and its return value is the one mapped
            // below.
            val page = onCompletion(
                caseRemoteDataSource.listCases(
                    caseId,
                    fromDate,
                    toDate,
                    params.key,
                    pageSize
                )
            )

            // Error keeps its errorCode inside PagingError; Loading or any other case becomes a
            // plain Exception.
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
            // Exceptions thrown by listCases or onCompletion become LoadResult.Error.
            return LoadResult.Error(e)
        }
    }

}
