package app.data.api

import app.group.Site
import result.Result2

interface CatalogApi {
    /**
     * Returns the Site entries for query wrapped in Result2.
     */
    suspend fun fetchCatalog(query: String): Result2<List<Site>>
}
