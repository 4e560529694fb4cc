/*
 * Only carries an injected ItemStore; adds no operations of its own.
 */
package di.chat

import app.data.api.ItemStore
import javax.inject.Inject

class DraftLoadUseCase @Inject constructor(
    val draftMessageRepository : ItemStore
)
