package app.di.datasource

import app.data.api.ListingApi
import javax.inject.Inject

/**
 * Same shape as DirectoryFetcher: wraps the injected ListingApi alone.
 */
class DirectoryLoader @Inject constructor(
    val directoryRepository: ListingApi,
)
