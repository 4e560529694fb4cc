/*
 * Looks up one stamp by id by calling the repository's fetchStamp, and passes a null result
 * straight through.
 */
package app.domain.stamp

import app.data.api.StampRepository
import javax.inject.Inject
import jp.co.prirevia.join.domain.model.stamp.Stamp

class GetStampUseCase @Inject constructor(
    val stampRepository: StampRepository
) {
    suspend fun findStamp(stampId: String): Stamp? = stampRepository.fetchStamp(stampId)
}
