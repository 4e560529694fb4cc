/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and posts integer percent progress
 * to the main thread through CallbackRunnable. computeSha256 wraps this body in a multipart form
 * part and hashes the file separately.
 */
package api.upload

import android.os.Handler
import android.os.Looper
import java.io.File
import java.security.MessageDigest
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink

class FileRequestBody(
  private val file: File,
  private val contentType: MediaType,
  private val progressListener: ((progress: Int) -> Unit)?
) : RequestBody() {

  private val handler = Handler(Looper.getMainLooper())

  override fun contentType() = contentType

  override fun contentLength() = file.length()

  override fun writeTo(sink: BufferedSink) {

    val fileSize = contentLength()

    val data = ByteArray(2048)
    file.inputStream().use {
      var uploaded = 0L
      while (true) {
        val size = it.read(data)
        // Stop once the stream is exhausted and the whole file has been sent.
        if (size == -1 && uploaded >= fileSize) break
        uploaded += size
        sink.write(data, 0, size)
        // Example: a 5000-byte file after its first 2048-byte chunk gives 100 * 2048 / 5000 = 40.
        val progress = (100 * uploaded / fileSize).toInt()
        progressListener?.let { handler.post(CallbackRunnable(it, progress, 0)) }
      }
    }
  }

  fun computeSha256(fileName: String): Pair<MultipartBody.Part, String> {
    val part = MultipartBody.Part.createFormData(fileName, fileName, this)
    val hash = MessageDigest.getInstance("SHA-256")
    // readBytes loads the whole file into memory, and the loop renders each byte as two lowercase
    // hex digits, 64 characters in all.
    val hashBytes = hash.digest(file.readBytes())
    var sha256 = ""
    for (i in hashBytes.indices) {
      sha256 += "%02x".format(hashBytes[i])
    }
    return part to sha256
  }
}
