package app.bootstrap

import android.net.Uri
import app.bootstrap.MediaRequestHandler.MediaOutput
import app.task2.BackgroundTask
import app.task2.TaskProgress

/**
 * A task with media output that allocates a cache file for the cropped image and its URI.
 */
class CreateCropFileTask(private val owner: MediaRequestHandler) : BackgroundTask<MediaOutput> {
    override fun execute(taskProgress: TaskProgress<MediaOutput>) {
        // Create a device-local file for saving the image after the crop.
        val cropImageFile = owner.fileManager.createCacheFile()
        // A plain file URI, unlike the content URI made for the internal file; the result pairs it
        // with the crop target file.
        val cropImageUri = Uri.fromFile(cropImageFile)
        taskProgress.result = MediaOutput(cropImageFile, cropImageUri)
    }
}
