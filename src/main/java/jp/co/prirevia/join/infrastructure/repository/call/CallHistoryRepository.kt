/*
 * Fetches call history pages from the REST client into the item store, and turns stored calls into
 * call details by looking up participants and group avatars through per-instance caches. Both
 * fetchCallHistory and convertToCallDetails write the shared paging cursor, so the cursor holds
 * whatever the last of them set. Details reach callers through the flows exposed here or through
 * the Flow wrappers that call the convert methods. The caches are never cleared here.
 */
package jp.co.prirevia.join.infrastructure.repository.call

import app.data.api.UserApi
import app.group.Group
import app.store.ItemStore
import app.ui.util.getLocalPart
import app.usecase.factory.GroupDetailUseCase
import app.mivalia.Call
import app.mivalia.CallDetail
import jp.co.prirevia.join.domain.model.call.toCallList
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import jp.co.prirevia.join.infrastructure.service.api.model.onFailure
import jp.co.prirevia.join.infrastructure.service.api.model.onSuccess
import user.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class CallHistoryRepository @Inject internal constructor(
    internal val apiClient: JoinRestPrivateApiClient,
    public val userRepository: UserApi,
    public val callLocalDataSource: ItemStore,
    public val getGroupByIdUseCase: GroupDetailUseCase
) {
  /**
   * Cursor of the next page of older calls; null means there is no further page, so
   * fetchCallHistory(loadMore = true) returns without a request.
   */
  private var nextCursor: String? = null

  /**
   * Users by jid. A failed lookup stores nothing, so the same jid is asked for again the next
   * time.
   */
  private val userDataCache = mutableMapOf<String, User>()

  /**
   * Groups by id. A group is stored only after a fetch has returned it.
   */
  private val groupCache = mutableMapOf<String, Group>()

  /** The cursor of the next page of older calls; null once the last page is in. */
  public val olderCallsCursor: String? get() = nextCursor

  /** The calls the history fetches stored, as the history list shows them. */
  public fun getCallHistory(): Flow<List<CallDetail>> =
    callLocalDataSource.observeItems().map { convertToCallDetails(it) }

  /** One stored call, with every participant, as its details show it; null when the store has no flow for it. */
  public fun getCall(callId: String): Flow<CallDetail?>? =
    callLocalDataSource.observeItem(callId)?.map { call -> call?.let { convertToCallDetail(it, false) } }

  public suspend fun convertToCallDetails(list: List<Call>): List<CallDetail> {
    // Takes the cursor from the list's last call; an empty list leaves the cursor unchanged.
    list.lastOrNull()?.let {
      nextCursor = it.nextCursor
    }
    return list.map {
      convertToCallDetail(it, true)
    }
  }

  /**
   * In the history list the local user is dropped from the remote users, while details keep every
   * participant. Participants whose user lookup fails are left out of remoteUsers.
   */
  public suspend fun convertToCallDetail(call: Call, isHistoryList: Boolean): CallDetail {
    val calleeUserList = if (isHistoryList) {
      call.participants.filter {
        it.jid != userRepository.readLocalUserName().getLocalPart()
      }
    } else {
      call.participants
    }.mapNotNull {
      // キャッシュの何から取得する、もしまだなければ、APIで取得
      getUserData(it.jid)
    }
    // A group call takes the group's avatar, even when that avatar is null; otherwise the first
    // remote user with an avatar supplies it.
    val avatar = if (!call.groupJid.isNullOrEmpty()) {
      getGroup(call.groupJid!!)?.avatarUrl
    } else {
      calleeUserList.find {
        it?.avatarUrl != null
      }?.avatarUrl
    }
    // Null when the local user is not a participant; then any non-null callerId makes the call
    // count as incoming.
    val selfId = call.participants.find {
      it.jid == userRepository.readLocalUserName().getLocalPart()
    }?.id

    return CallDetail(
      call = call,
      remoteUsers = calleeUserList,
      avatarUrl = avatar,
      // 自分が発令じゃない時、発令者
      wasIncoming = call.callerId != selfId
    )
  }

  public suspend fun fetchCallHistory(
    loadMore: Boolean = false,
    callback: (() -> Unit)? = null
  ) {
    // Loading more with no cursor left means the last page is already in, so no request is made.
    if (loadMore && nextCursor == null) {
      return
    }
    // A first load sends no cursor and so starts from the newest page; each page asks for 30
    // calls.
    apiClient.fetchCallHistory(
      nextCursor.takeIf {
        loadMore
      },
      30
    ).onSuccess {
      nextCursor = it?.nextCursor
      it?.data?.let { data ->
        if (data.size < 30) {
          nextCursor = null
        }
        // 取得した通話履歴をローカルに保存
        callLocalDataSource.saveItems(
          data.toCallList(),
          nextCursor,
        )
      }
    }.onFailure {
      // On failure the cursor is dropped, so later load-more calls do nothing until a fresh first
      // load.
      nextCursor = null
    }
    // Runs after both success and failure, but not when the early return above skips the fetch.
    callback?.invoke()
  }

  private suspend fun getGroup(groupId: String): Group? {
    // A cached group is returned without a request. On a miss only the first group the use case
    // emits is kept.
    if (groupCache.containsKey(groupId)) {
      return groupCache[groupId]
    } else {
      getGroupByIdUseCase.fetchGroupDetail(groupId).firstOrNull()?.let {
        groupCache[groupId] = it
        return it
      } ?: return null
    }
  }

  private suspend fun getUserData(userId: String): User? {
    // A cached user is returned without a request; a miss fetches the user by name.
    if (userDataCache.containsKey(userId)) {
      return userDataCache[userId]
    } else {
      userRepository.fetchUserByName(userId)?.let {
        userDataCache[userId] = it
        return it
      } ?: return null
    }
  }
}
