/*
 * Pairs a user with its label records; either may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.LabelEntity
import jp.co.prirevia.join.database.model.UserEntity

data class UserWithLabels(
    val userEntity: UserEntity?,
    val labelEntities: List<LabelEntity>?
)
