package app.di.datasource

import app.data.api.ListingApi
import javax.inject.Inject

/**
 * The directory tab's look-up of one directory's users, a page at a time (GetDirectoryUsersUseCase):
 * the next page when [hasNextPage], else the first.
 */
class DirectoryLoader @Inject constructor(
    val directoryRepository: ListingApi,
) {
    suspend operator fun invoke(directoryId: String, query: String, hasNextPage: Boolean) =
        directoryRepository.searchNotices(directoryId, query, hasNextPage)
}
