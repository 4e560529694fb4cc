package app.di.datasource

import app.data.api.ListingApi
import javax.inject.Inject

/**
 * The directory tab's look-up of the tenant's directories (GetDirectoriesUseCase).
 */
class DirectoryFetcher @Inject constructor(
    val directoryRepository: ListingApi,
) {
    suspend operator fun invoke() = directoryRepository.fetchOverview()
}
