/*
 * Loads the sites for one chat through the private REST client and turns the response into a
 * Result2 holding a list of Site values.
 */
package jp.co.prirevia.join.infrastructure.service.site

import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import app.group.Site
import result.Result2
import stream.domain.StreamRepository

class SiteRemoteDataSourceImpl @Inject internal constructor(
    private val apiClient: JoinRestPrivateApiClient
) : StreamRepository {

    override suspend fun fetchItems(chatId: String): Result2<List<Site>> {
        val result = apiClient.getSites(chatId)
        return when {
            result.isSuccess() -> {
                // A successful response with null data gives an empty list, not an error; only id,
                // text and url are copied into each Site.
                val items = result.data?.map {
                    Site(
                        id = it.id,
                        text = it.text,
                        url = it.url,
                    )
                } ?: emptyList()
                Result2.Success(items)
            }

            else -> {
                Result2.Error()
            }
        }
    }

}
