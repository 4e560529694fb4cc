/*
 * Adapts the private REST API client to the CaseRepository interface for group operations. Each
 * suspend method makes one client call and, on success, converts the response into a Group, member
 * list, GroupSettings, URL or flag wrapped in Result.Success. On failure, the ApiError carried by
 * the call result is passed through mapApiError, which turns recognised field error codes into
 * numbered Result.Error values. A failure without an ApiError yields a bare Result.Error(). The
 * class keeps no state besides the injected client.
 */
package jp.co.prirevia.join.network.data.group

import app.cases.repository.CaseRepository
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import app.group.Group
import app.group.GroupMember
import app.group.GroupSettings
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.toGroup
import jp.co.prirevia.join.infrastructure.service.api.model.toGroupMember
import jp.co.prirevia.join.infrastructure.service.api.model.toUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import result.Result2 as Result

@Singleton
internal class GroupRemoteDataSourceImpl @Inject constructor(
    val apiClient: JoinRestPrivateApiClient
) : CaseRepository {

    /**
     * Any exception from the upstream flow is swallowed, so a failed fetch ends the stream with no
     * emission rather than an error; each response item is converted with toGroup(false).
     */
    override fun getGroups(): Flow<List<Group>> = apiClient.fetchGroups()
        .map { it.map { group -> group.toGroup(false) } }
        .catch { }

    /**
     * Calls leaveGroup and reports Success(true) when it succeeds; the success value is never
     * false.
     */
    override suspend fun isCaseClosed(groupId: String): Result<Boolean> {
        val result = apiClient.leaveGroup(groupId)
        return when {
            result.isSuccess() -> Result.Success(true)
            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun findCase(name: String, description: String): Result<Group> {
        val result = apiClient.createGroup(name, description)
        return when {
            // A successful call with no body still becomes a bare Result.Error(), not a mapped
            // error.
            result.isSuccess() -> result.value?.toGroup(false)
                ?.let { Result.Success(it) }
                ?: Result.Error()

            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun createCase(groupId: String, name: String?, description: String?): Result<Group> {
        // Name and description are forwarded as nullable, so a caller may send either one alone;
        // the response is converted the same way as in findCase.
        val result = apiClient.updateGroupInformation(groupId, name, description)
        return when {
            result.isSuccess() -> result.value?.toGroup(false)
                ?.let { Result.Success(it) }
                ?: Result.Error()

            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getCaseDetail(groupId: String): Result<Group> {
        val result = apiClient.getPublicGroup(groupId)
        return when {
            // Builds the Group directly from five response fields instead of using toGroup, so any
            // other Group properties take their defaults.
            result.isSuccess() -> result.value?.let {
                Result.Success(
                    Group(
                        id = it.id,
                        name = it.name,
                        tenantId = it.tenantId,
                        avatarUrl = it.avatarUrl,
                        tenantName = it.tenantName
                    )
                )
            } ?: Result.Error()

            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getCaseSummary(groupId: String): Result<Group> {
        val result = apiClient.fetchGroup(groupId)
        return when {
            result.isSuccess() -> result.value?.toGroup(false)
                ?.let { Result.Success(it) }
                ?: Result.Error()

            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getCases(groupId: String): Result<List<GroupMember>> {
        val members = mutableListOf<GroupMember>()
        var error: Result.Error? = null
        // The member stream is collected on the IO dispatcher and drained fully before returning;
        // an upstream exception only records a generic error instead of propagating.
        apiClient.getGroupMembers(groupId).flowOn(CoroutineDispatchers.IO)
            .catch { error = Result.Error() }
            .collect {
                run {
                    val value: List<jp.co.prirevia.join.infrastructure.service.api.model.GroupMemberResponse>? = it
                    // A null emission marks the whole call as failed, but later non-null emissions
                    // are still added to members.
                    if (value == null) {
                        error = Result.Error()
                    } else {
                        members.addAll(value.map { member -> member.toGroupMember() })
                    }
                }
            }
        // Because error is checked first, any failure discards the collected members: emissions
        // [a, b] then null give Result.Error(), while [a, b] then [c] give Success with three
        // members.
        return error ?: Result.Success(members)
    }

    override suspend fun getCaseInfo(groupId: String): Result<GroupSettings> {
        val result = apiClient.getGroupSettings(groupId)
        return when {
            // A successful response without a role name yields Result.Error(); otherwise
            // GroupRole.fromRoleName converts the name.
            result.isSuccess() -> result.value?.role
                ?.let { Result.Success(GroupSettings(GroupRole.fromRoleName(it))) }
                ?: Result.Error()

            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun setCaseFlag(groupId: String, memberId: String): Result<Boolean> {
        // Removes the member through removeGroupMember and reports Success(true); failures go
        // through the shared error mapping.
        val result = apiClient.removeGroupMember(groupId, memberId)
        return when {
            result.isSuccess() -> Result.Success(true)
            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun updateCase(groupId: String, memberId: String, role: String): Result<Unit> {
        val result = apiClient.setGroupRole(groupId, memberId, role)
        return when {
            result.isSuccess() -> Result.Success(Unit)
            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun deleteCase(groupId: String): Result<Unit> {
        val result = apiClient.deleteGroupAvatar(groupId)
        return when {
            result.isSuccess() -> Result.Success(Unit)
            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun uploadAttachment(groupId: String, mediaType: String, multipartBody: File): Result<String> {
        val result = apiClient.updateGroupAvatar(groupId, mediaType, multipartBody)
        if (result.isSuccess()) {
            // A success that returns no URL becomes a bare Result.Error().
            return result.value?.url
                ?.let { Result.Success(it) }
                ?: Result.Error()
        }
        // A failure that carries no ApiError ends here with Result.Error().
        val apiError = result.error ?: return Result.Error()
        return apiError.toFailureResult {
            // This block is passed to toFailureResult; the two media field codes take priority and
            // map to 46 and 47, and any other ApiError falls back to the mapApiError rules.
            when {
                apiError.fieldErrors.any { err -> err.code == "MEDIA_AVATAR_600X600_REQUIRED" } ->
                    Result.Error(46)

                apiError.fieldErrors.any { err -> err.code == "MEDIA_CONTENT_TYPE_UNSUPPORTED" } ->
                    Result.Error(47)

                else -> apiError.mapApiError()
            }
        }
    }

    override suspend fun assignCases(groupId: String, memberIds: List<String>): Result<Boolean> {
        // All member IDs go out in one inviteUsers call, so the caller gets a single Success(true)
        // or a single error for the whole list.
        val result = apiClient.inviteUsers(groupId, memberIds)
        return when {
            result.isSuccess() -> Result.Success(true)
            else -> result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getCasesForGroup(groupId: String): Result<List<GroupMember>> {
        val result = apiClient.fetchGroupPendingInvitations(groupId)
        if (result.isSuccess()) {
            // Each pending invitation becomes a GroupMember with role MEMBER. A successful call
            // with a null value falls through to the error path, where a missing ApiError gives a
            // bare Result.Error().
            result.value?.let { invites ->
                return Result.Success(invites.map { GroupMember(it.user.toUser(), GroupRole.MEMBER) })
            }
        }
        return result.error?.mapApiError() ?: Result.Error()
    }

    // Known field error codes map to specific error codes; anything else falls back to the generic failure result.
    fun ApiError.mapApiError(): Result.Error = when {
        // Checks run in order and the first match wins, so a response listing both NOT_MEMBER and
        // GROUP_ADMIN_REQUIRED maps to 40. RESOURCE_NOT_FOUND counts only when its source is
        // group_id.
        fieldErrors.any { err -> err.code == "NOT_MEMBER" } ->
            Result.Error(40)

        fieldErrors.any { err -> err.code == "GROUP_INVITATION_CANNOT_INVITE_MORE_MEMBERS" } ->
            Result.Error(48)

        fieldErrors.any { err -> err.code == "GROUP_ADMIN_REQUIRED" } ->
            Result.Error(49)

        fieldErrors.any { err -> err.code == "RESOURCE_NOT_FOUND" && err.source == "group_id" } ->
            Result.Error(62)

        else -> toFailureResult(null)
    }
}
