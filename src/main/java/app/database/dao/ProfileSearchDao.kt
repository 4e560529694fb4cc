/*
 * Reads user profiles with their labels. The rows are filtered by whether deleted_at is set and,
 * for searches, by whole entries of the comma-separated search column.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import app.relations.UserWithLabels
import kotlinx.coroutines.flow.Flow

/**
 * ユーザープロファイル、場合によっては検索クエリを取得するデータアクセスオブジェクト
 */
@Dao
interface ProfileSearchDao {
  /**
   * すべてのプロファイルを取得します。
   *
   * このデータベースでは、UserEntity は基本的にシステム上のユーザープロファイルを表します。
   */
  @Query(
    """
    SELECT * FROM users
    WHERE (users.deleted_at IS NULL) = :enabled
    """
  )
  /**
   * The expression (deleted_at IS NULL) = :enabled is true for rows that were never deleted, so
   * enabled = true lists live profiles and false lists only deleted ones.
   */
  suspend fun listProfiles(enabled: Boolean): List<UserWithLabels>

  /**
   * すべてのプロファイルに対して文字列検索を実行し、見つかった一致を取得します。
   *
   * いずれの場合も、返された UserEntity のリストは渡された pattern で一致します。
   *
   * パターン自体は、名前やその他の属性を検索することで、指定された文字列を含むユーザーを検索します。
   */
  @Query(
    """
    SELECT * FROM users
    WHERE (users.deleted_at IS NULL) = :includeAll
    AND ((',' || users.search || ',')  LIKE ('%,' || :query || ',%') ESCAPE '\')
    """
  )
  /**
   * Both sides are wrapped in commas so that only a whole entry matches: a search value "alice,al"
   * matches the query "al" but not "lic". includeAll filters the same way as enabled above, and a
   * backslash in query escapes % or _.
   */
  suspend fun searchProfiles(includeAll: Boolean, query: String): List<UserWithLabels>

  /**
   * プロファイルの一致を観察するためにフローを登録します。
   * この不確定なクエリは、DB 内にある可能性のあるすべてのユーザーのプロファイルを
   * 引数に対して文字列検索を行うことによって評価します。
   * 結果のリストは pattern を含む各ユーザーを表す UserEntity アイテムからなります。
   * ストリームは、取得された UserEntity の属性 (名前など) が変更された場合、
   * または、新しユーザーまたは削除予定のユーザーがデータベースに追加された場合に再アクティブ化します。
   */
  @Query(
    """
    SELECT * FROM users
    WHERE (users.deleted_at IS NULL)
    AND ((',' || users.search || ',')  LIKE ('%,' || :query || ',%'))
    """
  )
  /**
   * Always limited to non-deleted users. There is no ESCAPE clause here, so a % or _ in query acts
   * as a wildcard.
   */
  fun observeProfileSearch(query: String): Flow<List<UserWithLabels>>

  /**
   * Matches id, name or the whole search value exactly. If several rows match, Room returns the
   * first.
   */
  @Query("SELECT * FROM users WHERE id = :handle OR name = :handle OR search = :handle")
  suspend fun findProfileByHandle(handle: String): UserWithLabels?
}
