/*
 * Declares a suspend lookup of a stream's sites, wrapped in Result2.
 */
package stream.domain

import app.group.Site
import result.Result2

interface StreamRepository {

    suspend fun fetchItems(streamId: String): Result2<List<Site>>
}
