package app.cases.repository

import app.group.Group
import app.group.GroupMember
import app.group.GroupSettings
import kotlinx.coroutines.flow.Flow
import java.io.File
import result.Result2 as Result

// Repository defining emergency case-related operations
interface CaseRepository {

    // Stream of all groups
    fun getGroups(): Flow<List<Group>>

    // Get all cases belonging to a specific group
    suspend fun getCases(groupId: String): Result<List<GroupMember>>

    // Full detail of a case
    suspend fun getCaseDetail(caseId: String): Result<Group>

    // Summary of a case
    suspend fun getCaseSummary(caseId: String): Result<Group>

    // Search cases by query string
    suspend fun findCase(groupId: String, query: String): Result<Group>

    // Upload an attachment file for a case
    suspend fun uploadAttachment(caseId: String, filename: String, file: File): Result<String>

    // Create new emergency case
    suspend fun createCase(groupId: String, title: String?, description: String?): Result<Group>

    // Delete a case by ID
    suspend fun deleteCase(caseId: String): Result<Unit>

    // Metadata of a case
    suspend fun getCaseInfo(caseId: String): Result<GroupSettings>

    // Set a flag on a case
    suspend fun setCaseFlag(caseId: String, flag: String): Result<Boolean>

    // Check whether the case has been closed
    suspend fun isCaseClosed(caseId: String): Result<Boolean>

    // Assign one or more cases to a group
    suspend fun assignCases(groupId: String, caseIds: List<String>): Result<Boolean>

    // List all cases associated with a group
    suspend fun getCasesForGroup(groupId: String): Result<List<GroupMember>>

    // Update a case
    suspend fun updateCase(caseId: String, title: String, description: String): Result<Unit>
}
