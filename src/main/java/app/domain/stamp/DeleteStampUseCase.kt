/*
 * Wraps an injected StampRepository and declares no operations of its own.
 */
package app.domain.stamp

import app.stamp.StampRepository
import javax.inject.Inject

class DeleteStampUseCase @Inject constructor(
    val stampRepository: StampRepository
)
