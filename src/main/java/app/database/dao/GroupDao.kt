package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.relations.GroupWithRelations
import jp.co.prirevia.join.database.model.GroupEntity
import jp.co.prirevia.join.database.model.GroupsUsersEntity
import jp.co.prirevia.join.database.model.SiteEntity
import jp.co.prirevia.join.database.model.StreamEntity
import jp.co.prirevia.join.database.model.UserEntity
import reactive.Flow2

@Dao
interface GroupDao {
  /**
   * The transaction keeps the group and its related rows from one snapshot.
   */
  @Transaction
  @Query("SELECT * FROM groups WHERE id=:groupId")
  fun observeGroup(groupId: String): Flow2<GroupWithRelations?>

  @Query("SELECT * FROM groups WHERE id=:groupId")
  suspend fun findGroup(groupId: String): GroupWithRelations?

  @Transaction
  @Query("SELECT * FROM groups WHERE id IN (:groupId)")
  fun observeGroups(groupId: String): Flow2<List<GroupWithRelations>>

  /**
   * Groups, memberships, sites, streams and users are written with REPLACE in one transaction.
   */
  @Transaction
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun saveGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    )

  /**
   * Delegates to saveGroupGraph, so matching rows are replaced.
   */
  suspend fun upsertGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    ) {
    saveGroupGraph(groups, groupsUsers, sites, streams, users)
  }

  /**
   * Returns every stored group id, and an empty list when the table is empty.
   */
  @Query("SELECT id FROM groups")
  suspend fun listGroupsKeys(): List<String>

  @Query("SELECT id FROM sites")
  suspend fun listSiteIds(): List<String>

  /**
   * Only inserts or replaces rows. Groups missing from the list stay in the table.
   */
  @Transaction
  suspend fun replaceGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    ) {
    upsertGroupGraph(groups, groupsUsers, sites, streams, users)
  }
}
