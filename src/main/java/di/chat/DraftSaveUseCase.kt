/*
 * Wraps an injected ItemStore as a property, with no methods.
 */
package di.chat

import app.data.api.ItemStore
import javax.inject.Inject

class DraftSaveUseCase @Inject constructor(
    val draftMessageRepository : ItemStore
)
