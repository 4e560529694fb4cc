/*
 * Loads and writes groups with their member links, sites, streams and users. Reads return
 * GroupWithRelations assembled inside a transaction. The graph writers take five entity lists that
 * Room inserts, updates or deletes in one transaction, and replaceGroupGraph forwards to the
 * REPLACE insert.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Update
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
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
  @Transaction
  @Query("SELECT * FROM groups WHERE id=:groupId")
  fun observeGroup(groupId: String): Flow<GroupWithRelations?>

  @Transaction
  @Query("SELECT * FROM groups WHERE id=:groupId")
  suspend fun findGroup(groupId: String): GroupWithRelations?

  @Transaction
  @Query("SELECT * FROM groups WHERE id IN (:groupId)")
  fun observeGroups(groupId: String): Flow<List<GroupWithRelations>>

  /**
   * Inserting with REPLACE removes a conflicting row first, so a group that is sent again
   * overwrites its old values rather than failing.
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
   * Rewrites the rows of all five lists by uid in one transaction.
   */
  @Transaction
  @Update(onConflict = OnConflictStrategy.REPLACE)
  suspend fun upsertGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    )

  /**
   * Each list is deleted by primary key, and rows that are not found are ignored.
   */
  @Transaction
  @Delete
  suspend fun deleteGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    )

  @Query("SELECT group_id FROM GroupEntity")
  suspend fun listGroupKeys(): List<String>

  /**
   * Reads group_id from the invitation-group link table, one value per link row, so a group linked
   * to two invitations is listed twice.
   */
  @Query("SELECT group_id FROM InvitationsGroupsEntity")
  suspend fun listGroupIds(): List<String>

  /**
   * Only calls saveGroupGraph, so stored rows with the same keys are overwritten and rows missing
   * from the lists stay in place.
   */
  @Transaction
  suspend fun replaceGroupGraph(
    groups: List<GroupEntity>,
    groupsUsers: List<GroupsUsersEntity>,
    sites: List<SiteEntity>,
    streams: List<StreamEntity>,
    users: List<UserEntity>,
    ) {
    saveGroupGraph(groups, groupsUsers, sites, streams, users)
  }
}
