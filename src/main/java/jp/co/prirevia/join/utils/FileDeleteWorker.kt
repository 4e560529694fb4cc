/*
 * Runs as a WorkManager coroutine worker that deletes plain top-level files from four directories
 * through CacheFileManager: external files, external cache, internal files and internal cache. The
 * all_file_deletion_flag input chooses between deleting every such file and deleting only files
 * untouched for at least 14 days. Afterwards it lists the directories again and cancels the unique
 * work file_delete_work if none still holds a file.
 */
package jp.co.prirevia.join.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.cache.CacheFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 一時保存ファイルを削除するワーカークラス
 * 通常は14日以上前のファイルのみを削除する
 */
class FileDeleteWorker(
    val context: Context,
    workerParams: WorkerParameters,
    val fileManager: CacheFileManager,
) : CoroutineWorker(context, workerParams) {

    /**
     * Dispatchers.IO keeps the blocking directory listing and deletion off the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The external directories can be null when external storage is unavailable, and
        // listFilesOnly then returns an empty list.
        val externalFilesDir = context.getExternalFilesDir(null)
        val externalCacheDir = context.externalCacheDir
        val internalFilesDir = context.filesDir
        val internalCacheDir = context.cacheDir

        val isAllFilesDeleteConfig = inputData.getBoolean("all_file_deletion_flag", false)

        if (isAllFilesDeleteConfig) {
            deleteFiles(listFilesOnly(externalFilesDir))
            deleteFiles(listFilesOnly(externalCacheDir))
            deleteFiles(listFilesOnly(internalFilesDir))
            deleteFiles(listFilesOnly(internalCacheDir))
        } else {
            deleteOldFiles(listFilesOnly(externalFilesDir))
            deleteOldFiles(listFilesOnly(externalCacheDir))
            deleteOldFiles(listFilesOnly(internalFilesDir))
            deleteOldFiles(listFilesOnly(internalCacheDir))
        }

        // Subdirectories are not counted, so a directory holding only folders counts as empty.
        val filesAreRemaining = listFilesOnly(externalFilesDir).isNotEmpty()
                || listFilesOnly(externalCacheDir).isNotEmpty()
                || listFilesOnly(internalFilesDir).isNotEmpty()
                || listFilesOnly(internalCacheDir).isNotEmpty()
        if (!filesAreRemaining) {
            // WorkManagerのキューから削除
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork("file_delete_work")
        }

        // Success is returned even if some deletions did not happen, so WorkManager does not retry
        // this run.
        Result.success()
    }

    fun listFilesOnly(file: File?): List<File> {
        val files = file?.listFiles()
        // listFiles returns null for a missing or unreadable directory, and both that case and a
        // null argument become an empty list.
        return files?.filter { !it.isDirectory } ?: emptyList()
    }

    // 全ファイルを削除
    fun deleteFiles(files: List<File>) {
        for (f in files) {
            fileManager.deleteRecursively(f)
        }
    }

    // 14日以上前のファイルを削除
    fun deleteOldFiles(files: List<File>) {
        for (f in files) {
            // Example: a file modified 15 days ago is 1,296,000,000 ms old, which is at least the
            // 1,209,600,000 ms threshold, so it is deleted; a 13-day-old file is kept.
            if (System.currentTimeMillis() - f.lastModified() >= Companion.toRemoveTime) {
                fileManager.deleteRecursively(f)
            }
        }
    }

    companion object {
        private const val toRemoveTime = 14 * 24 * 60 * 60 * 1000L  // 14 days
    }
}
