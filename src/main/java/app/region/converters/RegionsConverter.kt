/*
 * Maps a Regions API result to itself: extractData returns the response unchanged, null included.
 */
package app.region.converters

import api.upload.ApiResultMapper
import jp.co.prirevia.join.domain.model.region.Regions

class RegionsConverter : ApiResultMapper<Regions, Regions>() {
    override fun extractData(response: Regions?): Regions? = response
}
