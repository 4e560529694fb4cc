/*
 * Loads pages of EegExam items from the remote case search, keyed by string cursors. Paging calls
 * load with a page's cursor (null for the first page), and the remote previous and next cursors
 * become that page's neighbour keys.
 */
package jp.co.prirevia.join.data.repository.eeg

import androidx.paging.PagingSource
import androidx.paging.PagingState

import exam.EegExam

import jp.co.prirevia.join.domain.PagingError

import remote.CaseRemoteApi

import result.Result2

internal class EegPagingSource(
    private val eegRemoteDataSource: CaseRemoteApi,
    private val tenantId: String,
    private val patientId: String?,
    private val examDate: String?
) : PagingSource<String, EegExam>() {

    /**
     * Returns the previous cursor of the page nearest the anchor, so a refresh reloads from one
     * page before the visible one. It returns null when nothing is anchored, which makes load run
     * with a null key.
     */
    override fun getRefreshKey(state: PagingState<String, EegExam>): String? {
        val anchorPosition = state.anchorPosition ?: return null

        val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
        return anchorPage.prevKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, EegExam> {
        return try {
            val pageCursor = params.key
            when (val result = eegRemoteDataSource.searchCases(tenantId, patientId, examDate, pageCursor, pageSize)) {
                is Result2.Success -> {
                    LoadResult.Page(
                        data = result.data.data,
                        prevKey = result.data.previousCursor,
                        nextKey = result.data.nextCursor
                    )
                }
                is Result2.Error -> {
                    // Server failures carry their error code inside PagingError.
                    LoadResult.Error(PagingError(result.errorCode))
                }
                else -> {
                    // Any Result2 that is neither Success nor Error, such as Loading, becomes a
                    // bare Exception.
                    LoadResult.Error(Exception())
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the remote call become an error page instead of escaping to
            // Paging.
            LoadResult.Error(e)
        }
    }

    private val pageSize = 20
}
