/*
 * Bundles a chat with a user and a group record; all three may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.ChatEntity
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.UserEntity

data class ChatWithUserOrGroup(
    val chatEntity: ChatEntity?,
    val userEntity: UserEntity?,
    val groupEntity: GroupEntity?
)
