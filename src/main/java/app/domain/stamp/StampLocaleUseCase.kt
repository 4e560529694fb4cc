/*
 * Wraps an injected Locale and StampRepository and declares no operations of its own.
 */
package app.domain.stamp

import app.stamp.StampRepository
import java.util.Locale
import javax.inject.Inject

class StampLocaleUseCase @Inject constructor(
    val locale: Locale,
    val stampRepository: StampRepository,
)
