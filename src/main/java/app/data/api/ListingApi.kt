package app.data.api

import directory.Directory
import result.Result2
import user.User

interface ListingApi {
    suspend fun fetchOverview(): Result2<List<Directory>>

    /**
     * accessKey may be null; limit is a Boolean flag, not a count.
     */
    suspend fun searchNotices(id: String, accessKey: String?, limit: Boolean): Result2<List<User>>
}
