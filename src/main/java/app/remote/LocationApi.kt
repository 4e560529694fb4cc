/*
 * Declares suspend calls returning Result2: one loads directory items and the other loads one page
 * of users matching a search.
 */
package app.remote

import directory.Directory
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2
import user.User

interface LocationApi {
    suspend fun getLocationItems(): Result2<List<Directory>>
    suspend fun getPagedApiItems(
        search: String,
        limit: String?,
        page: String?,
        pageSize: Int
    ): Result2<PagedResponse<List<User>>>
}
