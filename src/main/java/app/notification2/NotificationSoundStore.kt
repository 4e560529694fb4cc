/*
 * Installs the app's bundled notification sounds into MediaStore so the system can offer them as
 * notification sounds. getSoundsToInstall compares the bundled NotificationSound values, meaning
 * those with a raw resource name, against MediaStore entries whose artist is "Join" and whose
 * display name matches fileNameRegex. Before Android 10 it also checks the file in the app's
 * external notifications folder and compares SHA-1 digests. installSoundsAsSystemNotifications
 * inserts a row built by buildSoundValues for each needed sound and copies the raw resource into
 * it. buildFileName and fileNameRegex mirror each other, which is how a later query recognises an
 * earlier install.
 */
package app.notification2

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.resource.RawResourceUriProvider
import app.ui.util.hasPermission
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.settings.NotificationSound
import org.apache.commons.codec.binary.Hex
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Responsible for installing available sounds.
 */
@Singleton
class NotificationSoundStore @Inject constructor(
    val context: Context,
    val resourceLoader: RawResourceUriProvider
) {
    val contentResolver = context.contentResolver
    /**
     * Resolved once at construction and null when external storage is unavailable, which the
     * pre-Android-10 paths below must handle.
     */
    val notificationsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_NOTIFICATIONS)
    /**
     * Matches a whole display name produced by buildFileName and captures the sound identifier:
     * with package com.example.app, "com_example_app_chime.mp3" yields "chime". Replacing dots
     * with underscores keeps regex metacharacters out of the package part.
     */
    val fileNameRegex = Regex(
        "\\A${context.packageName.replace(".", "_")}_(.*)\\.mp3\\Z"
    )

    /**
     * @return the sounds that needs installation onto the device.
     * Needed sounds are those from the bundle that are not installed yet.
     */
    fun getSoundsToInstall(): List<NotificationSound> {
        // From Android 10 on, MediaStore alone decides: a sound is needed only when no registered
        // display name maps to its identifier.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val installedNames = queryJoinSoundNames(uri)

            getBundledSounds().filter { sound ->
                !installedNames.contains(sound.identifier)
            }
        } else {
            val bundledSounds = getBundledSounds()
            val directory = notificationsDirectory
            val uri = directory?.let {
                MediaStore.Audio.Media.getContentUriForPath(it.absolutePath)
            }

            // Without a folder, a content URI or read permission nothing can be checked, so every
            // bundled sound is reported as needed.
            if (directory == null ||
                uri == null ||
                !context.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return bundledSounds
            }

            val installedNames = queryJoinSoundNames(uri)
            return bundledSounds.filter {
                // getBundledSounds has already dropped sounds without a resource name, so this
                // line only narrows the type for the digest step.
                val resourceName = it.soundResourceName ?: return@filter false

                val requiredFile = File(directory, buildFileName(it.identifier))
                val isPresent = requiredFile.exists()
                val isRegistered = installedNames.contains(it.identifier)
                // Digests are compared only when the file both exists and is registered; an
                // exception while reading, or a null resource stream, makes that digest null.
                val isEqual = if (isPresent && isRegistered) {
                    // Compare the digests of the bundled resource and the installed file.
                    val resourceUri = resourceLoader.getRawResourceUri(resourceName)
                    val resourceDigest = try {
                        contentResolver.openInputStream(resourceUri)?.let { stream -> computeSha1(stream) }
                    } catch (exception: IOException) {
                        null
                    } catch (exception: NoSuchAlgorithmException) {
                        null
                    }

                    val fileDigest = try {
                        computeSha1(FileInputStream(requiredFile))
                    } catch (exception: IOException) {
                        null
                    } catch (exception: NoSuchAlgorithmException) {
                        null
                    }

                    resourceDigest == fileDigest
                } else {
                    false
                }
                // A sound is reinstalled when any one of the three checks fails, for example a
                // registered file whose bytes differ from the bundled resource.
                !isPresent || !isRegistered || !isEqual
            }
        }
    }

    /**
     * Only sounds shipped as raw resources can be installed, so the others are left out here.
     */
    fun getBundledSounds() = NotificationSound.values().filter {
        it.soundResourceName != null
    }

    /**
     * Check the available sounds on the device.
     * This won't show the default notification sound.
     */
    fun queryJoinSoundNames(uri: Uri): List<String> {
        val query = ArrayList<String>()

        // The "Join" artist argument matches the ARTIST value written by buildSoundValues, so only
        // this app's notification entries are returned.
        val selection = MediaStore.Audio.Media.ARTIST + "=?" + " AND " + MediaStore.Audio.Media.IS_NOTIFICATION + "=1"
        val args = arrayOf("Join")	// filter media by "Join" artist

        // query the notification sounds of this app
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), selection, args, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val fileNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                // Skips the row if the projection lacks DISPLAY_NAME; the index is looked up again
                // for each row.
                if (fileNameIndex < 0) {
                    continue
                }

                val displayName = cursor.getString(fileNameIndex)
                // Display names that don't follow the buildFileName pattern are ignored, so the
                // list holds bare identifiers, not file names.
                val result = fileNameRegex.find(displayName)
                if (result != null) {
                    val name = result.groups[1]?.value
                    if (name != null) {
                        query.add(name)
                    }
                }
            }
        }

        return query
    }

    /**
     * Builds ContentValues to be stored in MediaStore.
     * @param sound The sound to store.
     * @return The ContentValues needed to store a sound.
     */
    fun buildSoundValues(sound: NotificationSound): ContentValues {
        val values = ContentValues()
        // Must stay equal to the artist filter in queryJoinSoundNames, or installed sounds would
        // go unrecognised and be installed again on every run.
        values.put(MediaStore.Audio.Media.ARTIST, "Join")

        // Convert to a user friendly name for the title.
        val userFriendlyName = context.getString(R.string.notification_sound_title, "Join", sound.identifier.capitalize())
        values.put(MediaStore.Audio.Media.TITLE, userFriendlyName)

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, buildFileName(sound.identifier))
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
        values.put(MediaStore.Audio.Media.IS_ALARM, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // IS_AUDIOBOOK only exists from Android 10, so older versions leave it out.
            values.put(MediaStore.Audio.Media.IS_AUDIOBOOK, false)
        }
        values.put(MediaStore.Audio.Media.IS_MUSIC, false)
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        values.put(MediaStore.Audio.Media.IS_PODCAST, false)
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false)

        return values
    }

    /**
     * Copies a file from one location to another.
     * @param inputFileUri input file URI
     * @param outputUri file to be written to
     * @return true, if the copy succeeds.
     */
    fun copyFile(inputFileUri: Uri, outputUri: Uri): Boolean {
        return try {
            context.contentResolver.openInputStream(inputFileUri)?.use { inputStream ->
                inputStream.source().buffer().use { inputSource ->
                    val outputStream = context.contentResolver.openOutputStream(outputUri) ?: return false
                    outputStream.use { stream ->
                        stream.sink().buffer().use { outputSink ->
                            outputSink.writeAll(inputSource)
                        }
                    }

                    true
                }
            } ?: false
        } catch (e: IOException) {
            false
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun computeSha1(inputStream: InputStream): String {
        // Reads the stream in 8 KiB chunks until read returns -1 at its end; the 20-byte digest
        // comes back as 40 lower-case hex characters.
        val digest = MessageDigest.getInstance("SHA-1")

        val buffer = ByteArray(8 * 1024)
        // Closing the buffered source also closes the caller's stream, so callers such as the
        // FileInputStream above need no close of their own.
        inputStream.source().buffer().use { source ->
            while (true) {
                val bytes = source.read(buffer)
                if (bytes > 0) {
                    digest.update(buffer, 0, bytes)
                } else {
                    break
                }
            }
        }

        val shaBytes = digest.digest()
        return String(Hex.encodeHex(shaBytes))
    }

    /**
     * Whether sounds can be installed: from Android 10 on always (MediaStore), before it only with
     * the external storage write permission.
     */
    val hasPermissionForThisVersion: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            context.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Installs the bundled sounds that are missing as system notification sounds: each is entered
     * into MediaStore (in the app's notifications folder before Android 10) and its resource copied in.
     */
    fun installSoundsAsSystemNotifications() {
        if (!hasPermissionForThisVersion) return
        for (sound in getSoundsToInstall()) {
            val resourceName = sound.soundResourceName ?: continue
            val values = buildSoundValues(sound)
            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                // A missing external folder ends the whole install run, not just the current
                // sound.
                val directory = notificationsDirectory ?: return
                val file = File(directory, buildFileName(sound.identifier))
                // Removes any existing row for the same file path so that the insert below doesn't
                // leave a duplicate entry.
                contentResolver.delete(MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!,
                    MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath))
                // Before Android 10 the row is bound to the file on disk through the DATA column.
                values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!
            }
            // A failed insert skips only this sound.
            val target = contentResolver.insert(collection, values) ?: continue
            if (!copyFile(resourceLoader.getRawResourceUri(resourceName), target)) {
                // Removes the empty entry so that the next getSoundsToInstall call sees the sound
                // as missing and tries again.
                contentResolver.delete(target, null, null)
            }
        }
    }

    /**
     * Produces the form that fileNameRegex parses; for example, identifier "chime" with package
     * com.example.app gives "com_example_app_chime.mp3".
     */
    fun buildFileName(soundName: String) = "${context.packageName.replace(".", "_")}_$soundName.mp3"
}
