package app.data.api

import app.group.GroupMember
import invitation.Invitation
import result.Result2
import kotlinx.coroutines.flow.Flow

interface ProgressRepository {
    /**
     * Keyed by id and returned unwrapped; fetchRecord returns the same Invitation type inside
     * Result2.
     */
    suspend fun fetchProgress(id: String): Invitation?

    suspend fun isCompleted(id: String): Boolean

    /**
     * Despite its observe prefix, this is a one-shot suspend call returning Result2, not a Flow
     * value.
     */
    suspend fun observeRelated(id: String): Result2<List<GroupMember>>

    suspend fun clearProgress(): Result2<Unit>

    suspend fun markCompleted(id: String)

    suspend fun syncRecord(id: String): Result2<Unit>

    suspend fun resetProgress(id: String): Result2<Unit>

    suspend fun fetchRecord(id: String): Result2<Invitation>

    fun observeRecords(): Flow<List<Invitation>>
}
