/*
 * Mediates between a remote API client and a local step store for cases, forwarding most calls to
 * caseRemoteDataSource and running successful results through name-adding helpers on
 * Dispatchers.Default. Reads of a single case prefer the local store and fall back to fetchCase,
 * which stores only open cases and drops the local copy on error code 71. Several writes call
 * fetchCase again after success so the stored copy follows the server, and they discard that
 * refresh's result. Group, tenant and user name lookups share two in-memory lists guarded by one
 * mutex, trying the list, then a lookup call, then a download call.
 */
package jp.co.prirevia.join.data.repository.evmeria

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.api.AppApi
import app.data.api.FileApi
import app.data.api.UserApi
import app.cases.Case
import app.cases.CaseInformation
import app.cases.CaseLocation
import app.cases.CaseLocation.LocationRegistrationInfo
import app.cases.Event
import app.cases.GroupCaseSettings
import app.cases.Protocol
import app.cases.ProtocolStepData
import api.client.ApiClient
import app.database.factory.ProtocolStepStore
import app.group.Group
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.hasData
import user.User
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class CaseRepositoryImpl @Inject constructor(
    internal val caseLocalDataSource: ProtocolStepStore,
    private val caseRemoteDataSource: ApiClient,
    private val groupRepository: FileApi,
    private val userRepository: UserApi,
) : AppApi {
    /**
     * Holds Group entries with no two sharing an id (see cacheCase); nothing removes entries
     * except clear(), which replaces the list.
     */
    private var caseCache = arrayListOf<Group>()
    /**
     * Holds User entries with no two sharing an id (see cacheUserGroup), reset only by clear().
     */
    private var groupCache = arrayListOf<User>()
    /**
     * Held for the whole lookup in each name getter, so a second lookup of the same id waits and
     * then finds the entry the first one cached instead of calling the network again.
     */
    private val mutex: Mutex = Mutex()

    override suspend fun createCase(
        groupId: String,
        information: CaseInformation,
        protocolDefinitionId: String?
    ): Result<Case> {
        // A remote error passes through unchanged; only a success is enriched and stored.
        return addNamesAndStore(
            caseRemoteDataSource.createProfile(
                groupId, information,
                protocolDefinitionId
            )
        )
    }

    override suspend fun findEntry(caseId: String, groupId: String): Result<Case> {
        return addNamesAndStore(caseRemoteDataSource.fetchProfileByCode(caseId, groupId))
    }

    override suspend fun fetchCase(caseId: String): Result<Case> {
        val result = caseRemoteDataSource.getProfile(caseId)
        // A result without data is treated as Result.Error; the casts below rely on that.
        if (!result.hasData()) {
            // Error code 71 drops the locally stored copy of the case
            if ((result as Result.Error).errorCode == 71) {
                // Only the local copy is removed; the error is still returned to the caller.
                caseLocalDataSource.deleteSteps(listOf(caseId))
            }
            return result
        }
        // Only open cases are written locally; a closed case is returned enriched, and any stored
        // copy is left as it was.
        return if ((result as Result.Success).data.open) {
            addNamesAndStore(result)
        } else {
            withContext(Dispatchers.Default) {
                addNamesAndNotStore(result)
            }
        }
    }

    override suspend fun updateStatus(
        caseId: String,
        info: LocationRegistrationInfo
    ): Result<Boolean> {
        // Goes straight to the remote source; nothing local changes.
        return caseRemoteDataSource.hasPermission(caseId, info)
    }

    override fun observeFiltered(
        search: String?,
        tenantId: String?,
        protocolId: String?,
        gender: String?,
        startDate: String?,
        endDate: String?
    ): Flow<PagingData<Case>> {
        // The factory lambda builds a fresh CasePagingSource whenever the Pager needs one,
        // capturing the filters; pages go through addNamesAndNotStores, so paged cases are never
        // written to the store.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                CasePagingSource(
                    caseRemoteDataSource,
                    search,
                    tenantId,
                    protocolId,
                    gender,
                    startDate,
                    endDate,
                    { result -> addNamesAndNotStores(result) },
                )
            }
        ).flow
    }

    override suspend fun loadEntry(caseId: String): Case? {
        // Local copy first; if absent, fetchCase runs (and may store an open case), and any
        // failure is reduced to null, so callers cannot tell "not found" from a network error.
        return caseLocalDataSource.getStep(caseId) ?: when (val result = fetchCase(caseId)) {
            is Result.Success -> {
                result.data
            }
            else -> {
                null
            }
        }
    }

    override fun observeEntry(caseId: String): Flow<Result<Case>> {
        // Every null emission from the store triggers a remote fetch, and that fetch's success or
        // error becomes the emitted value.
        return caseLocalDataSource.observeSteps(caseId).map { localCase ->
            if (localCase != null) Result.Success(localCase) else fetchCase(caseId)
        }
    }

    override fun observeEntries(): Flow<List<Case>> {
        return caseLocalDataSource.observeAllSteps()
    }

    override suspend fun fetchAllEntries(): Result<List<Case>> {
        // The remote call is made on the caller's context, and only the enrichment and storing
        // step moves to Default.
        val result = caseRemoteDataSource.setOnlineStatus(true)
        return withContext(Dispatchers.Default) {
            addNamesAndStores(result)
        }
    }

    override suspend fun fetchEntry(caseId: String, groupId: String): Result<Case> {
        return addNamesAndStore(caseRemoteDataSource.findProfile(caseId, groupId))
    }

    override suspend fun fetchProtocols(caseId: String): Result<List<Protocol>> {
        return caseRemoteDataSource.fetchMembers(caseId)
    }

    override suspend fun removeEntry(caseId: String) {
        // Local delete only; the server is not contacted.
        caseLocalDataSource.deleteSteps(listOf(caseId))
    }

    override suspend fun isAllowed(
        caseId: String,
        assigneeId: String
    ): Result<Boolean> {
        // On success the case is refetched to update the stored copy, but the refetch result is
        // discarded and the removeMember result is returned.
        return caseRemoteDataSource.removeMember(caseId, assigneeId).also {
            if (it.hasData()) fetchCase(caseId)
        }
    }

    override suspend fun checkAccess(
        caseId: String,
        email: String
    ): Result<Boolean> {
        return caseRemoteDataSource.isLinked(caseId, email)
    }

    override suspend fun fetchCaseById(caseId: String): Result<Case> {
        return addNamesAndStore(caseRemoteDataSource.loadProfile(caseId))
    }

    override suspend fun saveSettings(
        caseId: String,
        settings: GroupCaseSettings
    ): Result<GroupCaseSettings> {
        return caseRemoteDataSource.saveSettings(caseId, settings)
    }

    override suspend fun deleteEntry(caseId: String): Result<Boolean> {
        // The local copy is deleted only when the remote call returns data; on error it stays.
        return caseRemoteDataSource.exists(caseId).also {
            if (it.hasData()) {
                caseLocalDataSource.deleteSteps(listOf(caseId))
            }
        }
    }

    override suspend fun saveStep(
        caseId: String,
        tag: String,
        description: String,
        fields: List<ProtocolStepFieldEntry>
    ): Result<ProtocolStepData> {
        val result = caseRemoteDataSource.submitCase(caseId, tag, description, fields)
        // Enrichment runs on Default; after a successful submit the case is refetched, and that
        // refetch's outcome does not affect the returned value.
        return withContext(Dispatchers.Default) { addNames(result) }
            .also {
                if (it.hasData()) {
                    fetchCase(caseId)
                }
            }
    }

    override suspend fun fetchPageOf(
        caseId: String,
        number: Int?
    ): Result<List<CaseLocation>> {
        // number is forwarded as given, including null.
        val result = caseRemoteDataSource.listTeams(caseId, number)
        return withContext(Dispatchers.Default) {
            addNameToCaseLocations(result)
        }
    }

    override suspend fun saveUser(
        caseId: String,
        information: CaseInformation
    ): Result<CaseInformation> {
        // The refresh via fetchCase runs only on success, and its result is ignored.
        return caseRemoteDataSource.updateProfile(caseId, information).also {
            if (it.hasData()) {
                fetchCase(caseId)
            }
        }
    }

    // The case's information is patched, then the case is fetched again (and an open one stored).
    override suspend fun updateCase(caseId: String, information: CaseInformation, note: String?): Result<Case> =
        caseRemoteDataSource.updateProfile(caseId, information).let { if (it.hasData()) fetchCase(caseId) else it as Result.Error }

    override suspend fun fetchTag(caseId: String): Result<Protocol> {
        return caseRemoteDataSource.getMember(caseId)
    }

    override suspend fun isOwner(
        caseId: String,
        tag: String
    ): Result<Boolean> {
        return caseRemoteDataSource.isAllowed(caseId, tag)
    }

    override suspend fun fetchDetail(caseId: String, tag: String): Result<Event> {
        val result = caseRemoteDataSource.createInvitation(caseId, tag)
        return withContext(Dispatchers.Default) {
            addNameToEvent(result)
        }
    }

    override suspend fun fetchSettings(caseId: String): Result<GroupCaseSettings> {
        return caseRemoteDataSource.getSettings(caseId)
    }

    override suspend fun fetchAttachments(caseId: String): Result<List<Group>> {
        val result = caseRemoteDataSource.listProfileSummaries(caseId)
        return withContext(Dispatchers.Default) {
            // The converter is built with the raw result and this repository and invoked
            // immediately on Default.
            ConvertAccessControlsToGroups(result, this@CaseRepositoryImpl)()
        }
    }

    override fun observeSearch(
        caseId: String,
        type: String?,
        sort: String?
    ): Flow<PagingData<Event>> {
        // A new EventPagingSource per Pager request, with the same page size of 20 as the case
        // listings.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                EventPagingSource(
                    caseRemoteDataSource,
                    caseId,
                    type,
                    sort,
                    { result -> addNameToEvents(result) },
                )
            }
        ).flow
    }

    override suspend fun fetchFiltered(
        groupId: String,
        query: String?,
        protocolDefinitionId: String?,
        changedFrom: String?,
        changedTo: String?,
        sort: String?,
        status: String?
    ): Result<List<Case>> {
        // The second argument is always true here; the resulting cases are enriched but not
        // stored.
        val result = caseRemoteDataSource.updateSettings(
            groupId, true, query, protocolDefinitionId, changedFrom,
            changedTo, sort, status
        )
        return withContext(Dispatchers.Default) {
            addNamesAndNotStores(result)
        }
    }

    override fun observePaged(
        groupId: String,
        search: String?,
        tenantId: String?,
        protocolId: String?,
        gender: String?,
        startDate: String?,
        endDate: String?
    ): Flow<PagingData<Case>> {
        // Same as observeFiltered but scoped to groupId through GroupCasePagingSource.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                GroupCasePagingSource(
                    caseRemoteDataSource,
                    groupId,
                    search,
                    tenantId,
                    protocolId,
                    gender,
                    startDate,
                    endDate,
                    { result -> addNamesAndNotStores(result) },
                )
            }
        ).flow
    }

    // Looks in the cache first, then the group repository, then the remote source
    suspend fun getGroup(groupId: String): Group? = mutex.withLock {
        // A cache hit returns without any network call.
        caseCache.find { it.id == groupId }?.let {
            return@withLock it
        }
        // A null from fetchFileInfo falls through to downloadFile.
        groupRepository.fetchFileInfo(groupId)?.let {
            cacheCase(it)
            return@withLock it
        }
        // Any non-Success download result ends in null.
        val result = groupRepository.downloadFile(groupId)
        if (result is Result.Success) {
            cacheCase(result.data)
            return@withLock result.data
        }
        null
    }

    suspend fun getGroupName(groupId: String): String? = mutex.withLock {
        // A cached group whose name is null does not count as a hit, so the lookup goes on to the
        // repository.
        caseCache.find { it.id == groupId }?.let { group ->
            group.name?.let { name ->
                return@withLock name
            }
        }
        // Returns the fetched name even if it is null; e.g. cached id with null name plus a
        // fetched group with null name gives null, and cacheCase keeps the old entry.
        groupRepository.fetchFileInfo(groupId)?.let { group ->
            cacheCase(group)
            return@withLock group.name
        }
        // A failed download yields an empty string rather than null.
        val result = groupRepository.downloadFile(groupId)
        return@withLock if (result is Result.Success) {
            cacheCase(result.data)
            result.data.name
        } else {
            ""
        }
    }

    suspend fun getTenantName(groupId: String): String? = mutex.withLock {
        // As in getGroupName, a cached entry with no tenantName is skipped.
        caseCache.find { it.id == groupId }?.let { group ->
            group.tenantName?.let { name ->
                return@withLock name
            }
        }
        // Unlike getGroupName, a fetched group with null tenantName falls through to downloadFile.
        groupRepository.fetchFileInfo(groupId)?.let { group ->
            cacheCase(group)
            group.tenantName?.let { name ->
                return@withLock name
            }
        }
        // Failure gives an empty string; success may still give null if the downloaded group has
        // no tenantName.
        val result = groupRepository.downloadFile(groupId)
        return@withLock if (result is Result.Success) {
            cacheCase(result.data)
            result.data.tenantName
        } else {
            ""
        }
    }

    suspend fun getUserName(userId: String): String? = mutex.withLock {
        // Users are looked up in groupCache; a cached user without a name is skipped.
        groupCache.find { it.id == userId }?.let { user ->
            user.name?.let { name ->
                return@withLock name
            }
        }
        userRepository.fetchUser(userId)?.let { user ->
            cacheUserGroup(user)
            return@withLock user.name
        }
        // When both fetchUser and fetchUserById return null, the result is an empty string.
        return@withLock userRepository.fetchUserById(userId)?.let {
            cacheUserGroup(it)
            it.name
        } ?: ""
    }

    override fun clear() {
        // Fresh lists are assigned, so later lookups go back to the repositories.
        caseCache = ArrayList()
        groupCache = ArrayList()
    }

    /**
     * The safe cast passes errors through untouched; a success is enriched by the two-argument
     * overload with true and rewrapped.
     */
    private suspend fun addNamesAndStore(result: Result<Case>): Result<Case> {
        return withContext(Dispatchers.Default) {
            (result as? Result.Success)?.let { Result.Success(addNamesAndStore(it.data, true)) } ?: result
        }
    }

    /**
     * An existing entry with the same id is kept, not replaced: if group "g1" is cached with name
     * null, a later fetched "g1" with name "A" is not stored.
     */
    fun cacheCase(data: Group) {
        caseCache.find {
            it.id == data.id
        }?.let {
            return
        }
        caseCache.add(data)
    }

    /**
     * Same first-wins rule as cacheCase, keyed by user id.
     */
    fun cacheUserGroup(data: User) {
        this.groupCache.find { it.id == data.id }?.let {
            return
        }
        this.groupCache.add(data)
    }
}
