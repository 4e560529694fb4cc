/*
 * Collects a group with its users, sites and streams as separate lists; the group and each list
 * may be null.
 */
package app.relations

import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.SiteEntity
import jp.co.prirevia.join.database.model.StreamEntity
import jp.co.prirevia.join.database.model.UserEntity

data class GroupWithRelations(
    val groupEntity: GroupEntity?,
    val userEntities: List<UserEntity>?,
    val siteEntities: List<SiteEntity>?,
    val streamEntities: List<StreamEntity>?
)
