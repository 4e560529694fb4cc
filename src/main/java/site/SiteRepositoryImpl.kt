/*
 * Answers catalog queries by passing the query to the StreamRepository's fetchItems and returning
 * its Result2 unchanged.
 */
package site

import app.data.api.CatalogApi
import app.group.Site
import result.Result2
import stream.domain.StreamRepository
import javax.inject.Inject

class SiteRepositoryImpl @Inject constructor(
    val siteRemoteDataSource: StreamRepository
) : CatalogApi {

    override suspend fun fetchCatalog(query: String): Result2<List<Site>> =
        this.siteRemoteDataSource.fetchItems(query)
}
