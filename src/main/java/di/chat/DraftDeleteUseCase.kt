/*
 * Injects an ItemStore and exposes it; defines no behaviour itself.
 */
package di.chat

import app.data.api.ItemStore
import javax.inject.Inject

class DraftDeleteUseCase @Inject constructor(
    val draftMessageRepository : ItemStore
)
