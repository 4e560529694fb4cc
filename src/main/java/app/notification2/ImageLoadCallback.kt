/*
 * Background-task listener that hands a loaded bitmap, or null on failure, to the listener in
 * ChannelConfig, and clears the Glide target once the task finishes.
 */
package app.notification2

import android.graphics.Bitmap
import app.task2.BackgroundTask
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

class ImageLoadCallback(
    val holder: ChannelConfig,
    val target: FutureTarget<Bitmap>
) : BackgroundTask.DefaultResultListener<Bitmap>() {

    override fun onResult(key: String, data: Bitmap?) {
        // Passes on a mutable copy, not the loaded bitmap itself, which onFinished gives back to
        // Glide by clearing the target.
        holder.listener.result(data?.let { it.copy(it.config!!, true) })
    }

    override fun onFailed(key: String, throwable: Throwable) {
        holder.listener.result(null)
    }

    override fun onFinished(key: String) {
        Glide.with(holder.context).clear(target)
    }
}
