/*
 * Renders the photo editor view into a bitmap off the main thread, trims fully transparent
 * margins, and writes it to a file or keeps it in memory. onPreExecute prepares the helper,
 * doInBackground captures through cropBitmap, and onPostExecute refreshes the drawing view and
 * reports to callback, which must be set before execute.
 */
package photo.save

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveImageTask(photoEditorView: PhotoEditorView, boxHelper: BoxHelper) : AsyncTask<Any?, Any?, Any?>() {

    internal val editorView: PhotoEditorView? = photoEditorView
    internal val drawingView: DrawingView? = photoEditorView.drawingView
    internal val boxHelper: BoxHelper = boxHelper
    /**
     * Defaults to an empty Builder: PNG at quality 100, with cropping and refresh on.
     */
    internal var settings: SaveSettings = SaveSettings(SaveSettings.Builder())
    internal var callback: OnImageSavedListener? = null

    /**
     * Crop the empty parts outer of the bitmap
     *
     * @return Cropped [Bitmap]
     */
    fun cropBitmap(): Bitmap? {
        var resultBitmap: Bitmap? = drawViewToBitmap(editorView)
        if (settings.isCropEnabled) {
            if (resultBitmap != null) {
                val width = resultBitmap.width
                val height = resultBitmap.height
                // Pixels are row-major, so (x, y) sits at x + y * width.
                val pixels = IntArray(width * height)
                resultBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                var firstX = 0
                var firstY = 0
                var lastX = width
                var lastY = height
                // Scans column by column from the left, and the first column holding any
                // non-transparent pixel becomes firstX.
                loop@ for (x in 0 until width) {
                    for (y in 0 until height) {
                        if (pixels[x + y * width] != Color.TRANSPARENT) {
                            firstX = x
                            break@loop
                        }
                    }
                }
                // Rows are scanned only from firstX onward, since the columns left of it are known
                // to be empty.
                loop2@ for (y in 0 until height) {
                    for (x in firstX until width) {
                        if (pixels[x + y * width] != Color.TRANSPARENT) {
                            firstY = y
                            break@loop2
                        }
                    }
                }
                // lastX and lastY are exclusive bounds, hence the + 1.
                loop3@ for (x in width - 1 downTo firstX) {
                    for (y in height - 1 downTo firstY) {
                        if (pixels[x + y * width] != Color.TRANSPARENT) {
                            lastX = x + 1
                            break@loop3
                        }
                    }
                }
                loop4@ for (y in height - 1 downTo firstY) {
                    for (x in width - 1 downTo firstX) {
                        if (pixels[x + y * width] != Color.TRANSPARENT) {
                            lastY = y + 1
                            break@loop4
                        }
                    }
                }
                // Example: in a 10x8 bitmap whose only opaque pixels lie in columns 2–5 and rows
                // 3–4, this crops a 4x2 bitmap at (2, 3). A fully transparent bitmap keeps its
                // whole size.
                resultBitmap = Bitmap.createBitmap(resultBitmap, firstX, firstY, lastX - firstX, lastY - firstY)
            }
        }
        return resultBitmap
    }

    fun drawViewToBitmap(view: View?): Bitmap? {
        var resultBitmap: Bitmap? = null
        if (view != null) {
            // Allocates a bitmap at the view's current size and draws the view onto it. A null
            // view yields null.
            resultBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            view.draw(canvas)
        }
        return resultBitmap
    }

    override fun doInBackground(vararg params: Any?): Any? {
        val imagePaths = params
        // Without a path, the cropped bitmap is returned in memory with no path set.
        if (imagePaths.isEmpty()) {
            return SaveResult(null, null, cropBitmap())
        }

        val imagePath = imagePaths[0].toString()
        val imageFile = File(imagePath)
        try {
            // Opens with append off, so any existing file is overwritten.
            val out = FileOutputStream(imageFile, false)
            try {
                if (editorView != null) {
                    val bitmap = cropBitmap()
                    bitmap?.compress(settings.format, settings.quality, out)
                }
                out.flush()
            } finally {
                out.close()
            }
            return SaveResult(null, imagePath, null)
        } catch (e: IOException) {
            e.printStackTrace()
            // The path travels with the exception, so onPostExecute takes the failure branch
            // rather than the in-memory one.
            return SaveResult(e, imagePath, null)
        }

    }

    override fun onPostExecute(result: Any?) {
        if (result is SaveResult) {
            super.onPostExecute(result)
            // An empty path marks the in-memory case, which only refreshes the drawing view and
            // calls no callback.
            if (TextUtils.isEmpty(result.path)) {
                if (result.bitmap != null && settings.isRefreshEnabled) {
                    boxHelper.refreshDrawingView(drawingView)
                }
            } else {
                val exception = result.exception
                val imagePath = result.path
                if (exception == null) {
                    if (settings.isRefreshEnabled) {
                        boxHelper.refreshDrawingView(drawingView)
                    }
                    if (callback != null) {
                        callback!!.onImageSaved(imagePath!!)
                    }
                } else {
                    if (callback != null) {
                        callback!!.onFailure(exception)
                    }
                }
            }
        }
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // Runs on the main thread before doInBackground, so the helper is prepared and the drawing
        // cache dropped before the capture.
        boxHelper.prepareForSave()
        drawingView?.destroyDrawingCache()
    }

    /**
     * Carries a failure, a saved path, or an in-memory bitmap, and onPostExecute branches on which
     * is set.
     */
    class SaveResult(val exception: Exception?, val path: String?, val bitmap: Bitmap?)

}
