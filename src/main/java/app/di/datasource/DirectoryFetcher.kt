package app.di.datasource

import app.data.api.ListingApi
import javax.inject.Inject

/**
 * Only holds the injected ListingApi and has no behaviour of its own.
 */
class DirectoryFetcher @Inject constructor(
    val directoryRepository: ListingApi,
)
