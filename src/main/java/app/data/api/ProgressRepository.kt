package app.data.api

import app.group.GroupMember
import invitation.Invitation
import result.Result2
import kotlinx.coroutines.flow.Flow

interface ProgressRepository {
    /**
     * Keyed by studyId and returned unwrapped; fetchRecord returns the same Invitation type inside
     * Result2.
     */
    suspend fun fetchProgress(studyId: String): Invitation?

    suspend fun isCompleted(caseId: String): Boolean

    /**
     * Despite its observe prefix, this is a one-shot suspend call returning Result2, not a Flow
     * value.
     */
    suspend fun observeRelated(caseId: String): Result2<List<GroupMember>>

    suspend fun clearProgress(): Result2<Unit>

    suspend fun markCompleted(caseId: String)

    suspend fun syncRecord(caseId: String): Result2<Unit>

    suspend fun resetProgress(caseId: String): Result2<Unit>

    suspend fun fetchRecord(caseId: String): Result2<Invitation>

    fun observeRecords(): Flow<List<Invitation>>
}
