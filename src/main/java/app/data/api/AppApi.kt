/*
 * Declares the case operations the data layer offers, keyed mostly by caseId, with groupId used
 * for settings and creation. One-shot calls are suspend functions that mostly wrap their value in
 * Result2. List views come back as Flow of PagingData for paging, and observeEntry streams Result2
 * values. loadEntry returns a nullable Case and removeEntry returns nothing, so neither gives a
 * caller a Result2 error.
 */
package app.data.api

import app.cases.Case
import app.cases.CaseInformation
import app.cases.CaseLocation
import app.cases.Event
import app.cases.GroupCaseSettings
import app.cases.Protocol
import app.cases.ProtocolStepData
import app.group.Group
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import androidx.paging.PagingData
import result.Result2
import kotlinx.coroutines.flow.Flow

interface AppApi {
    suspend fun deleteEntry(caseId: String): Result2<Boolean>

    suspend fun fetchTag(caseId: String): Result2<Protocol>

    /**
     * Seven arguments, and every one except caseId is nullable, so a caller can pass null for any
     * filter or sort it does not use.
     */
    fun observePaged(caseId: String, groupId: String?, keyword: String?, status: String?, protocolId: String?, sort: String?, order: String?): Flow<PagingData<Case>>

    suspend fun fetchSettings(groupId: String): Result2<GroupCaseSettings>

    /**
     * Returns Case? instead of Result2, so the type alone does not tell a missing case apart from
     * a failed load.
     */
    suspend fun loadEntry(caseId: String): Case?

    suspend fun saveStep(caseId: String, protocolId: String, stepId: String, fields: List<ProtocolStepFieldEntry>): Result2<ProtocolStepData>

    /**
     * Takes the same filter set as observePaged, but is keyed by tenantId and returns one Result2
     * list instead of a Flow value.
     */
    suspend fun fetchFiltered(tenantId: String, groupId: String?, keyword: String?, status: String?, protocolId: String?, sort: String?, order: String?): Result2<List<Case>>

    /**
     * note may be null, and the updated Case comes back inside Result2.
     */
    suspend fun updateCase(caseId: String, information: CaseInformation, note: String?): Result2<Case>

    /**
     * protocolDefinitionId may be null, and the new case is created under groupId.
     */
    suspend fun createCase(groupId: String, information: CaseInformation, protocolDefinitionId: String?): Result2<Case>

    suspend fun fetchCase(caseId: String): Result2<Case>

    fun clear()

    suspend fun isAllowed(caseId: String, userId: String): Result2<Boolean>

    fun observeEntries(): Flow<List<Case>>

    suspend fun checkAccess(caseId: String, userId: String): Result2<Boolean>

    suspend fun findEntry(caseId: String, id: String): Result2<Case>

    fun observeSearch(caseId: String, query: String?, filter: String?): Flow<PagingData<Event>>

    suspend fun saveUser(caseId: String, information: CaseInformation): Result2<CaseInformation>

    suspend fun fetchProtocols(caseId: String): Result2<List<Protocol>>

    suspend fun fetchCaseById(caseId: String): Result2<Case>

    suspend fun fetchPageOf(caseId: String, page: Int?): Result2<List<CaseLocation>>

    suspend fun isOwner(caseId: String, userId: String): Result2<Boolean>

    suspend fun fetchDetail(caseId: String, id: String): Result2<Event>

    suspend fun fetchAttachments(caseId: String): Result2<List<Group>>

    suspend fun fetchAllEntries(): Result2<List<Case>>

    /**
     * Takes a CaseLocation.LocationRegistrationInfo and reports only a Boolean inside Result2, not
     * the updated Case.
     */
    suspend fun updateStatus(caseId: String, location: CaseLocation.LocationRegistrationInfo): Result2<Boolean>

    suspend fun saveSettings(groupId: String, settings: GroupCaseSettings): Result2<GroupCaseSettings>

    suspend fun removeEntry(caseId: String)

    suspend fun fetchEntry(caseId: String, id: String): Result2<Case>

    fun observeEntry(caseId: String): Flow<Result2<Case>>

    /**
     * Unlike fetchFiltered, tenantId is nullable here and there is no order argument.
     */
    fun observeFiltered(tenantId: String?, groupId: String?, keyword: String?, status: String?, protocolId: String?, sort: String?): Flow<PagingData<Case>>
}
