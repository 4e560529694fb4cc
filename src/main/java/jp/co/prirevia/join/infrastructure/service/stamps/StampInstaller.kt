/*
 * Installs the stamp bundles listed in StampBundleCatalog from raw zip resources into a stamps
 * directory under filesDir and into the stamp repository. installStamps starts one background job.
 * The job first checks whether an install is needed. If it is, the job purges the old database
 * rows and files, then installs each catalog archive in turn. Each archive is extracted to temp
 * files, its stamps.json metadata is parsed, and a bundle record is saved followed by its stamp
 * records. The purge runs before the install so leftover rows and files never mix with new ones.
 */
package jp.co.prirevia.join.infrastructure.service.stamps

import android.content.Context
import app.cache.CacheFileManager
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okio.buffer
import okio.sink
import okio.source
import app.di.stamp.StampBundleArchive
import app.di.stamp.StampBundleCatalog
import app.di.stamp.StampBundleMetaData
import app.domain.stamp.CreateStampUseCase
import app.domain.stamp.DeleteStampUseCase
import app.domain.stamp.SyncStampsUseCase
import app.domain.stamp.UpdateStampUseCase
import java.io.BufferedInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.zip.ZipInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext

/**
 * Processes and installs stamps contained in bundles into the system.
 */
@Singleton
class StampInstaller @Inject constructor(
    val fileManager: CacheFileManager,
    val context: Context,
    val clearStampsUseCase: DeleteStampUseCase,
    val getAllStampBundlesUseCase: UpdateStampUseCase,
    val saveStampBundleUseCase: SyncStampsUseCase,
    val saveStampsUseCase: CreateStampUseCase,
    val logger: Logger,
) : CoroutineScope {

    /**
     * coroutineContext delegates to this MainScope, so launches default to the main dispatcher
     * unless a dispatcher is added, as installStamps does.
     */
    val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Holds the most recently launched install job so installStamps can skip starting a second run
     * while this one is active.
     */
    private var installJob: Job? = null

    private suspend fun installLocalStamps() {
        // A plain file at this path is deleted and replaced with a directory; mkdirs is attempted
        // only if that delete succeeds.
        val stampsDirectory = File(context.filesDir, STAMP_CACHE_DIR_NAME)
        if (!stampsDirectory.exists()) {
            stampsDirectory.mkdirs()
        } else if (!stampsDirectory.isDirectory) {
            if (stampsDirectory.delete()) {
                stampsDirectory.mkdirs()
            }
        }

        try {
            // Bundles install in catalog order. Any IO or JSON error ends the whole loop, so
            // bundles already saved stay saved and later ones are skipped.
            StampBundleCatalog.bundles.forEach { archive ->
                buildStampBundleFromArchive(archive, stampsDirectory)
            }
        } catch (e: IOException) {
            logger.error(TAG_STAMPS, "Error while reading stamp information - aborting installation.")
        } catch (e: JsonIOException) {
            logger.error(TAG_STAMPS, "Error while reading stamp information - aborting installation.")
        } catch (e: JsonSyntaxException) {
            logger.error(TAG_STAMPS, "Error while reading stamp information - aborting installation.")
        }
    }

    /**
     * Checks whether expected stamp bundles are installed.
     */
    private suspend fun isStampInstallationRequired(): Boolean {
        // Installation is required unless three things hold: the bundle count matches the catalog,
        // and the first bundle's icon path is non-empty and still exists. For example, with 3
        // catalog bundles and 3 stored bundles whose first icon file was removed, this returns
        // true.
        val installedBundles = getAllStampBundlesUseCase.stampRepository.getBundles()
        return if (installedBundles.isNotEmpty() && installedBundles.size == StampBundleCatalog.bundles.size) {
            // Check if icon still exists.
            val stamp = installedBundles[0]
            val icon = stamp.icon
            return !(icon.isNotEmpty() && File(icon).exists())
        } else {
            true
        }
    }

    private suspend fun purgeInstalledStamps() {
        // Deletes every stamp row, then recursively deletes the stamps directory, so
        // installLocalStamps starts from empty storage.
        logger.info(TAG_STAMPS, "Purging existing stamp installation.")
        // Purge database.
        clearStampsUseCase.stampRepository.deleteAllStamps()

        // Purge resources.
        val stampsDir = File(context.filesDir, STAMP_CACHE_DIR_NAME)
        if (stampsDir.exists()) {
            fileManager.deleteRecursively(stampsDir)
        }
    }

    private suspend fun buildStampBundleFromArchive(
        archive: StampBundleArchive,
        cacheDirectory: File
    ) {
        logger.info(TAG_STAMPS, "Installing stamp bundle '${archive.name}'.")
        // Maps each zip entry name to its extracted temp file. Without stamps.json the bundle is
        // skipped, but its extracted files stay on disk.
        val fileKeys = extractZipToDisk(archive.bundleResourceId, cacheDirectory)
        val metaFile = fileKeys[METADATA_FILENAME]
        if (metaFile == null) {
            return
        }
        val reader = JsonReader(FileReader(metaFile))
        // use closes the file reader even when Gson throws; parse errors propagate to
        // installLocalStamps.
        val stampsList = reader.use {
            Gson().fromJson<StampBundleMetaData>(
                it, object : TypeToken<StampBundleMetaData>() {}.type
            )
        }
        val stamps = stampsList.stamps
        // The metadata names the icon by its entry name inside the archive. If no entry matches,
        // nothing from this bundle is saved.
        val iconFile = fileKeys[stampsList.bundleIconFileName]
        if (iconFile == null) {
            logger.error(TAG_STAMPS, "Stamp bundle icon not found amongst local files.")
            return
        }
        val bundle = StampBundle(
            bundleId = stampsList.bundleId,
            bundleName = archive.name,
            icon = iconFile.absolutePath,
            isAvailable = archive.isFreelyAvailable
        )
        // The bundle is saved before its stamps.
        saveStampBundleUseCase.stampRepository.saveBundle(bundle)
        val bundleId = bundle.bundleId
        val mappedStamps = stamps.mapNotNull {
            // Stamp images are looked up under the images/ prefix. Stamps without a matching entry
            // are dropped without logging. With bundleId b1 and stampId s2, contentId becomes
            // application/x-stampb1s2.
            fileKeys["images/${it.filename}"]?.let { file ->
                Stamp(
                    stampId = it.stampId,
                    bundleId = bundleId,
                    icon = file.absolutePath,
                    thumbnail = null,
                    contentId = "${MIME_TYPE}$bundleId${it.stampId}"
                )
            }
        }
        if (mappedStamps.isNotEmpty()) {
            saveStampsUseCase.stampRepository.saveStamps(mappedStamps)
        }
    }

    /**
     * Writes every file entry of the raw zip resource to a new file in [destination],
     * keyed by the entry's name inside the archive.
     */
    private suspend fun extractZipToDisk(resourceId: Int, destination: File) =
        withContext(Dispatchers.IO) {
            // The sequence is lazy, so toMap must run inside use, before the zip stream closes.
            // Duplicate entry names keep the last file.
            ZipInputStream(BufferedInputStream(context.resources.openRawResource(resourceId))).use { zipInputStream ->
                generateSequence { zipInputStream.nextEntry }
                    .filterNot { it.isDirectory }
                    .map { entry ->
                        val resultFile = fileManager.createTempFile(destination)
                        // Each source reads only the current entry, because ZipInputStream reports
                        // end of data at the end of each entry.
                        resultFile.sink().buffer().use { bufferedSink ->
                            bufferedSink.writeAll(zipInputStream.source())
                        }
                        entry.name to resultFile
                    }
                    .toMap()
            }
        }

    /**
     * Installs process stamps contained in the application bundle.
     */
    fun installStamps() {
        // A finished or cancelled job allows a new run.
        if (installJob != null && installJob!!.isActive) {
            return
        }

        // Adding Dispatchers.IO overrides MainScope's main dispatcher for the disk and database
        // work.
        installJob = this.launch(scope.coroutineContext + Dispatchers.IO) {
            if (isStampInstallationRequired()) {
                logger.info(TAG_STAMPS, "Stamps are not installed - starting installation.")
                purgeInstalledStamps()
                installLocalStamps()
            } else {
                logger.info(TAG_STAMPS, "Stamps are already installed - skipping installation.")
            }
        }
    }

    private companion object {
        const val TAG_STAMPS = "join_stamps"
        const val STAMP_CACHE_DIR_NAME = "stamps"
        const val METADATA_FILENAME = "stamps.json"
        const val MIME_TYPE = "application/x-stamp"
    }
}
