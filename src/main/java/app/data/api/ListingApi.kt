package app.data.api

import directory.Directory
import result.Result2
import user.User

interface ListingApi {
    suspend fun fetchOverview(): Result2<List<Directory>>

    /**
     * filter may be null; useNextPage false asks for the first page.
     */
    suspend fun searchNotices(query: String, filter: String?, useNextPage: Boolean): Result2<List<User>>
}
