/*
 * Declares file operations keyed by caseId, but most results are typed as Group, GroupMember or
 * GroupSettings, not as a file type. The suspend calls report through Result2, except
 * fetchFileInfo, clearFiles and saveFile. observeFile streams a nullable Group and observeFiles
 * streams a list, both as Flow.
 */
package app.data.api

import app.group.GroupMember
import app.group.Group
import app.group.GroupSettings
import java.io.File
import result.Result2
import kotlinx.coroutines.flow.Flow

interface FileApi {
    suspend fun updateFile(caseId: String, fileId: String, url: String): Result2<Unit>

    suspend fun fetchFileInfo(caseId: String): Group?

    suspend fun fetchFileById(caseId: String, fileId: String): Result2<Group>

    suspend fun hasFile(caseId: String): Result2<Boolean>

    suspend fun fetchLatestFile(caseId: String): Result2<Group>

    suspend fun isFileShared(caseId: String, fileId: String): Result2<Boolean>

    suspend fun deleteFile(caseId: String): Result2<Unit>

    fun observeFile(caseId: String): Flow<Group?>

    suspend fun clearFiles()

    fun observeFiles(caseId: String): Flow<List<Group>>

    suspend fun fetchSharedFiles(caseId: String): Result2<List<GroupMember>>

    suspend fun shareFile(caseId: String, fileIds: List<String>): Result2<Boolean>

    suspend fun fetchFiles(caseId: String): Result2<List<GroupMember>>

    /**
     * Takes a java.io.File and a fileType string, and returns the resulting Group inside Result2.
     */
    suspend fun uploadFile(caseId: String, fileType: String, file: File): Result2<Group>

    suspend fun createFile(caseId: String, fileId: String?, result: String?): Result2<Group>

    suspend fun fetchFileMeta(caseId: String): Result2<GroupSettings>

    suspend fun downloadFile(caseId: String): Result2<Group>

    suspend fun saveFile(group: Group)
}
