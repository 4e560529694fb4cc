/*
 * Puts an invitation API and a local invitation store behind the ProgressRepository interface.
 * Local reads go straight to the data source. Fetch, accept, reject and list calls go to the API
 * first and change the local store only after a successful response. A failed response becomes a
 * Result2 failure, built from the response's error when it has one. Group members are gathered by
 * collecting a flow into a list.
 */
package jp.co.prirevia.join.data.repository.invitation

import app.group.GroupMember
import invitation.Invitation
import jp.co.prirevia.join.database.data.invitation.InvitationDataSource
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import jp.co.prirevia.join.infrastructure.service.api.model.toGroupMember
import jp.co.prirevia.join.infrastructure.service.api.model.toInvitation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.data.api.ProgressRepository
import result.Result2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class InvitationRepositoryImpl @Inject constructor(
    private val apiClient: JoinRestPrivateApiClient,
    private val invitationLocalDataSource: InvitationDataSource,
) : ProgressRepository {
    /**
     * Appends each emitted batch to the list it was given, so the caller gets every batch in
     * emission order.
     */
    private class GroupMemberCollector(
        private val result: MutableList<GroupMember>
    ) : FlowCollector<List<GroupMember>> {
        override suspend fun emit(value: List<GroupMember>) {
            result.addAll(value)
        }
    }

    override fun observeRecords(): Flow<List<Invitation>> {
        return invitationLocalDataSource.observeInvitations()
    }

    override suspend fun fetchProgress(id: String): Invitation? {
        return invitationLocalDataSource.findInvitation(id)
    }

    override suspend fun isCompleted(id: String): Boolean {
        return invitationLocalDataSource.isInvited(id)
    }

    /**
     * An id that is not stored locally does nothing. Otherwise the found invitation's id is passed
     * to deleteInvitations.
     */
    override suspend fun markCompleted(id: String) {
        invitationLocalDataSource.findInvitation(id)?.let { invitation ->
            invitationLocalDataSource.deleteInvitations(
                listOf(invitation.id)
            )
        }
    }

    override suspend fun fetchRecord(id: String): Result2<Invitation> {
        val response = apiClient.fetchInvitationById(invitationId = id)

        if (!response.isSuccess()) {
            // A failed response with no error object falls back to a plain Result2.Error.
            return response.error?.toFailureResult() ?: Result2.Error()
        }

        // A successful response with no body counts as a failure, and nothing is saved.
        val invitation = response.value?.toInvitation() ?: return Result2.Error()

        invitationLocalDataSource.saveInvitations(listOf(invitation), false)
        return Result2.Success(invitation)
    }

    override suspend fun syncRecord(id: String): Result2<Unit> {
        val response = apiClient.acceptInvitationById(invitationId = id)

        if (!response.isSuccess()) {
            return response.error?.toFailureResult() ?: Result2.Error()
        }

        // The local record is removed only after the server accepts, so a failed call leaves it
        // stored.
        invitationLocalDataSource.deleteInvitations(listOf(id), true)
        return Result2.Success(Unit)
    }

    override suspend fun resetProgress(id: String): Result2<Unit> {
        val response = apiClient.rejectInvitationById(invitationId = id)

        if (!response.isSuccess()) {
            return response.error?.toFailureResult() ?: Result2.Error()
        }

        invitationLocalDataSource.deleteInvitations(listOf(id), false)
        return Result2.Success(Unit)
    }

    override suspend fun clearProgress(): Result2<Unit> {
        val response = apiClient.fetchInvitations()

        if (!response.isSuccess()) {
            return response.error?.toFailureResult() ?: Result2.Error()
        }

        // A successful response with no body returns success without touching the local store, so
        // the stored invitations stay as they are.
        val invitations = response.value?.map { it.toInvitation() } ?: return Result2.Success(Unit)
        invitationLocalDataSource.saveInvitations(invitations, true)
        return Result2.Success(Unit)
    }

    /**
     * flowOn moves the fetch and the mapping onto Dispatchers.IO. Because catch sits after flowOn,
     * it receives exceptions from both.
     */
    override suspend fun observeRelated(id: String): Result2<List<GroupMember>> {
        val result = mutableListOf<GroupMember>()
        // The catch block writes this variable and the check after collect reads it. Since collect
        // suspends until the flow ends, the value is final by then.
        var error: Throwable? = null

        // Errors from the flow are recorded instead of thrown, then reported as a failed result
        apiClient.fetchInvitationGroupMembers(id)
            .map { users -> users.map { it.toGroupMember() } }
            .flowOn(Dispatchers.IO)
            .catch { throwable -> error = throwable }
            .collect(collector = GroupMemberCollector(result))

        // Members collected before the error are dropped, and only a bare failure is returned.
        if (error != null) {
            return Result2.Error()
        }

        return Result2.Success(result)
    }
}
