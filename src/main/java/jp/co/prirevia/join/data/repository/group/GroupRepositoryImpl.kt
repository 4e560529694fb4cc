/*
 * Connects a remote source of groups and cases with a local store of them. Most methods forward to
 * the remote source, and several then write the returned Group into the local store, or delete it
 * there, so that observers of that store see the change. The observe methods and fetchFileInfo
 * read only from the local store. Every write to the store is guarded by hasData, so
 * getSuccessData is read only on success.
 */
package jp.co.prirevia.join.data.repository.group

import result.Result2 as Result
import result.getSuccessData
import result.hasData
import java.io.File
import java.util.Objects
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import app.injection.module.MessageRepository
import app.group.Group
import app.group.GroupMember
import app.group.GroupSettings
import app.cases.repository.CaseRepository
import app.data.api.FileApi

/**
 * Default implementation of [FileApi].
 */
@Singleton
class GroupRepositoryImpl @Inject constructor(
    private val groupLocalDataSource: MessageRepository,
    private val groupRemoteDataSource: CaseRepository
) : FileApi {

    override suspend fun clearFiles() {
        // Every list emitted by getGroups is appended to groupList. catch keeps an upstream error
        // from reaching the caller, and onCompletion then runs, so any groups collected before the
        // error are still saved. The save passes true, unlike the false that single-group saves
        // use.
        val groupList = mutableListOf<Group>()
        groupRemoteDataSource.getGroups()
            .flowOn(Dispatchers.IO)
            .catch { exception -> Objects.toString(exception) }
            .onCompletion {
                if (groupList.isNotEmpty()) {
                    groupLocalDataSource.saveMessages(groupList, true)
                }
            }
            .collect { groupList.addAll(it) }
    }

    override suspend fun isFileShared(caseId: String, assignedTo: String): Result<Boolean> {
        // On success the local copy is refreshed through fetchLatestFile. That refresh's result is
        // ignored, and the caller receives the setCaseFlag result.
        val result = groupRemoteDataSource.setCaseFlag(caseId, assignedTo)
        if (result.hasData()) {
            fetchLatestFile(caseId)
        }
        return result
    }

    override suspend fun downloadFile(caseId: String): Result<Group> {
        return groupRemoteDataSource.getCaseDetail(caseId)
    }

    override suspend fun hasFile(groupId: String): Result<Boolean> {
        // The local entry is removed only when isCaseClosed succeeds. A failed call leaves it in
        // place.
        val result = groupRemoteDataSource.isCaseClosed(groupId)
        if (result.hasData()) {
            groupLocalDataSource.deleteMessages(listOf(groupId))
        }
        return result
    }

    override suspend fun saveFile(group: Group) {
        // Only the local store changes here; the remote source is never called.
        groupLocalDataSource.deleteMessages(listOf(group.id))
    }

    override suspend fun deleteFile(caseId: String): Result<Unit> {
        return groupRemoteDataSource.deleteCase(caseId)
    }

    override suspend fun createFile(
        name: String,
        description: String?,
        createdBy: String?
    ): Result<Group> {
        val result = groupRemoteDataSource.createCase(name, description, createdBy)
        if (result.hasData()) {
            saveGroupLocal(result.getSuccessData())
        }
        return result
    }

    /**
     * Fetches the group from the network and stores the result in the local data source.
     */
    override suspend fun fetchLatestFile(groupId: String): Result<Group> {
        // getCaseSummary runs on Dispatchers.Default. A successful group is stored, and the same
        // result object is returned unchanged.
        return withContext(Dispatchers.Default) {
            val groupResult = groupRemoteDataSource.getCaseSummary(groupId)
            if (groupResult.hasData()) {
                groupLocalDataSource.saveMessages(listOf(groupResult.getSuccessData()), false)
            }
            groupResult
        }
    }

    override fun observeFiles(searchKey: String) = groupLocalDataSource.observeMessages(searchKey)

    override fun observeFile(groupId: String) = groupLocalDataSource.observeMessage(groupId)

    override suspend fun fetchFileInfo(caseId: String): Group? {
        // first() suspends until the local flow emits, then returns that single snapshot, which
        // may be null.
        return groupLocalDataSource.observeMessage(caseId).first()
    }

    override suspend fun updateFile(
        caseId: String,
        name: String,
        description: String
    ): Result<Unit> {
        return groupRemoteDataSource.updateCase(caseId, name, description)
    }

    override suspend fun fetchFileById(name: String, description: String): Result<Group> {
        val reviewResult = groupRemoteDataSource.findCase(name, description)
        // Any result without data is expected to be Result.Error. A different result type would
        // throw ClassCastException at the cast.
        return if (reviewResult.hasData()) {
            val remoteGroup = reviewResult.getSuccessData()
            saveGroupLocal(remoteGroup)
            Result.Success(reviewResult.getSuccessData())
        } else {
            Result.Error((reviewResult as Result.Error).errorCode)
        }
    }

    override suspend fun fetchFileMeta(caseId: String): Result<GroupSettings> {
        return groupRemoteDataSource.getCaseInfo(caseId)
    }

    override suspend fun fetchFiles(advisorId: String): Result<List<GroupMember>> {
        return groupRemoteDataSource.getCases(advisorId)
    }

    override suspend fun uploadFile(
        caseId: String,
        fileType: String,
        file: File
    ): Result<Group> {
        val uploadResult = groupRemoteDataSource.uploadAttachment(caseId, fileType, file)

        // On success the caller gets the group re-fetched and stored by fetchLatestFile, not the
        // upload's own data.
        return if (uploadResult.hasData()) {
            fetchLatestFile(caseId)
        } else {
            // An Error result is passed through with its code. Any other result without data
            // becomes a new Result.Error().
            uploadResult as? Result.Error ?: Result.Error()
        }
    }

    override suspend fun shareFile(caseId: String, selectedAdvisorNumbers: List<String>): Result<Boolean> {
        return groupRemoteDataSource.assignCases(caseId, selectedAdvisorNumbers)
    }

    override suspend fun fetchSharedFiles(groupId: String): Result<List<GroupMember>> {
        return groupRemoteDataSource.getCasesForGroup(groupId)
    }

    private suspend fun saveGroupLocal(group: Group) {
        // Wraps the group in a one-element list and saves it with false.
        groupLocalDataSource.saveMessages(listOf(group), false)
    }
}
