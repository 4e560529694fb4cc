/*
 * Wraps a Retrofit API for a media server in a singleton that must be set up once with initialise,
 * which builds the versioned base URL, stores the key pair and creates the OkHttp client carrying
 * hmacInterceptor. Each public method first calls ensureInitialised, and the methods that make
 * requests run them synchronously on the calling thread. A failed response, or one with a required
 * body missing, first goes through checkForAuthorisationError and then becomes a
 * MediaServerException with the HTTP message and code. An IOException becomes one with the default
 * code -1. getMediaURL and getMediaThumbURL build signed access URLs locally and send no request.
 */
package net.elrivex.joinmediasdk

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.PNG
import android.net.Uri
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.elrivex.joinmediasdk.internal.HmacInterceptor
import net.elrivex.joinmediasdk.internal.MediaServerApi
import net.elrivex.joinmediasdk.model.MediaInfo
import net.elrivex.joinmediasdk.model.RedirectUrl
import net.elrivex.joinmediasdk.model.ThumbnailInfo
import net.elrivex.joinmediasdk.model.UploadFile
import net.elrivex.joinmediasdk.model.UploadUrl
import net.elrivex.joinmediasdk.model.UploadedInfo
import net.elrivex.joinmediasdk.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import z.e.c.q.g

object MediaServerClient {
    private const val API_VERSION = "v1"
    /**
     * Holds the base URL with the API version segment already appended; getAccessUrl builds on it,
     * so it is only valid after initialise.
     */
    private var baseUrl: Uri? = null
    /**
     * Authority of baseUrl, passed to getSignParams as urlHost when signing access URLs.
     */
    private var host: String? = null
    private var accessKey: String? = null
    private var secretKey: String? = null
    private var api: MediaServerApi? = null
    private var onAuthorisationErrorListener: OnAuthorisationErrorListener? = null

    /**
     * The key getters read the fields when called, so keys stored by a later initialise call are
     * picked up without rebuilding this interceptor.
     */
    private val hmacInterceptor: HmacInterceptor = object : HmacInterceptor() {

        override fun getAccessKey(): String {
            return accessKey ?: ""
        }

        override fun getSecretKey(): String {
            return secretKey ?: ""
        }
    }

    fun initialise(baseUrl: String, accessKey: String, secretKey: String) {
        this.accessKey = accessKey
        this.secretKey = secretKey
        // appendEncodedPath adds the segment without escaping it, so a base ending in "/api"
        // becomes "/api/v1".
        this.baseUrl = Uri.parse(baseUrl).buildUpon().appendEncodedPath(API_VERSION).build()
        this.host = this.baseUrl!!.authority

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        clientBuilder.readTimeout(60, TimeUnit.SECONDS)
        clientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        // Added as a network interceptor, so OkHttp passes it each request that actually goes to
        // the network, redirects included.
        clientBuilder.addNetworkInterceptor(hmacInterceptor)

        // Retrofit requires a base URL ending in "/", so one is appended to the stored URI, which
        // has none.
        api = Retrofit.Builder()
                .baseUrl("${this.baseUrl.toString()}/")
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
                .create(MediaServerApi::class.java)

    }

    fun setOnAuthorisationErrorListener(listener: OnAuthorisationErrorListener) {
        this.onAuthorisationErrorListener = listener
    }

    /**
     * Only 400, 401 and 403 are routed to the listener; every other status code is ignored here,
     * and nothing happens when no listener is set.
     */
    private fun checkForAuthorisationError(statusCode: Int) {
        if (statusCode == 400 || statusCode == 401 || statusCode == 403) {
            g.a { onAuthorisationErrorListener?.onAuthorisationError() }
        }
    }

    private fun ensureInitialised() {
        // Only api is checked, and it is set last in initialise. This exception keeps the default
        // error code -1.
        if (api == null) throw MediaServerException("Media server client has not been initialised.")
    }

    /** Generate media server upload URL(s) */
    @Throws(MediaServerException::class)
    fun generateMediaUrl(filename: String, contentType: String): UploadUrl {
        ensureInitialised()
        val uploadFile = UploadFile().apply {
            this.filename = filename
            this.contentType = contentType
        }
        try {
            // execute blocks until the response arrives, so callers must stay off the Android main
            // thread.
            val response = api!!.generateUploadUrl(uploadFile).execute()
            val uploadUrl = response.body()
            if (!response.isSuccessful || uploadUrl == null) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            }

            return uploadUrl
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /**
     * This overload does not call ensureInitialised itself; each public upload overload calls it
     * first, so api!! is non-null here.
     */
    @Throws(MediaServerException::class)
    private fun upload(url: String, body: RequestBody) {
        try {
            val response = api!!.upload(url, body).execute()
            if (!response.isSuccessful) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            }
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /** Upload media resource to media server */
    @Throws(MediaServerException::class)
    fun upload(url: String, file: File, contentType: String) {
        ensureInitialised()
        upload(url, file.asRequestBody(contentType.toMediaTypeOrNull()))
    }

    /** Upload media resource to media server */
    @Throws(MediaServerException::class)
    fun upload(url: String, bytes: ByteArray, contentType: String) {
        ensureInitialised()
        upload(url, bytes.toRequestBody(contentType.toMediaTypeOrNull()))
    }

    /** Upload media resource to media server */
    @Throws(MediaServerException::class)
    fun upload(url: String, bitmap: Bitmap, contentType: String) {
        ensureInitialised()
        val buffer = ByteArrayOutputStream()
        // The bitmap is always encoded as PNG whatever contentType says, and PNG ignores the
        // quality value of 100.
        bitmap.compress(PNG, 100, buffer)
        val content = buffer.toByteArray()
        // The caller's bitmap is recycled before the upload starts, so it cannot be used after
        // this call, even if the upload fails.
        bitmap.recycle()
        upload(url, content, contentType)
    }

    /** Save details of uploaded media */
    @Throws(MediaServerException::class)
    fun saveUploadedInfo(uploadedInfo: UploadedInfo): MediaInfo {
        ensureInitialised()
        try {
            val response = api!!.saveUploadedInfo(uploadedInfo).execute()
            val mediaInfo = response.body()
            if (!response.isSuccessful || mediaInfo == null) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            }

            return mediaInfo
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /** Save details of media thumbnail */
    @Throws(MediaServerException::class)
    fun saveThumbnailInfo(accessKey: String, thumbnailInfo: ThumbnailInfo) {
        ensureInitialised()
        try {
            // The accessKey parameter shadows the stored client key, so the caller's value is
            // sent, not the one from initialise.
            val response = api!!.saveThumbnail(accessKey, thumbnailInfo).execute()
            if (!response.isSuccessful) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            }
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /** Get full media resource from media server */
    @Deprecated(message = "Use getMediaURL instead.")
    @Throws(MediaServerException::class)
    fun getMedia(secretKey: String, accessKey: String, file: File) {
        ensureInitialised()
        try {
            val response = api!!.getMedia(secretKey, accessKey).execute()
            if (!response.isSuccessful || response.body() == null) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            } else if (!v.a.a.c.a.a(response.body()!!.byteStream(), file)) {
                throw MediaServerException("Could not write downloaded media resource to disk.")
            }
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /** Generate URL for getting full media resource from media server */
    fun getMediaURL(secretKey: String, accessKey: String): String {
        ensureInitialised()
        return getAccessUrl(secretKey, accessKey, "raw")
    }

    /** Generate URL for getting thumbnail from media server */
    fun getMediaThumbURL(secretKey: String, accessKey: String, width: Int, height: Int): String {
        ensureInitialised()
        // For width 200 and height 100 the path becomes "thumbnails/200x100.jpg".
        return getAccessUrl(secretKey, accessKey, "thumbnails/${width}x$height.jpg")
    }

    /** Get media thumbnail from media server */
    @Deprecated(message = "Use getMediaThumbURL instead.")
    @Throws(MediaServerException::class)
    fun getMediaThumbnail(
            secretKey: String, accessKey: String, width: Int, height: Int, type: String, file: File
    ) {
        ensureInitialised()
        try {
            val response = api!!.getMediaThumbnail(secretKey, accessKey, width, height, type).execute()
            if (!response.isSuccessful || response.body() == null) {
                checkForAuthorisationError(response.code())
                throw MediaServerException(response.message(), response.code())
            } else if (!v.a.a.c.a.a(response.body()!!.byteStream(), file)) {
                throw MediaServerException("Could not write downloaded media thumbnail resource to disk.")
            }
        } catch (exception: IOException) {
            throw MediaServerException(exception.message)
        }
    }

    /** Get redirect URL for media resource */
    @Throws(MediaServerException::class)
    fun getRedirectMediaUrl(secretKey: String, accessKey: String): String {
        ensureInitialised()
        // Only execute is inside the try, so the wrapped exception keeps the IOException as its
        // cause.
        val response = try {
            api!!.getRedirectMedia(secretKey, accessKey).execute()
        } catch (exception: IOException) {
            throw MediaServerException(exception.message, cause = exception)
        }
        val redirectUrl = response.body()
        if (!response.isSuccessful || redirectUrl == null) {
            checkForAuthorisationError(response.code())
            throw MediaServerException(response.message(), response.code())
        } else {
            // A successful response with no redirectUrl field is reported with a null message and
            // code 404.
            return redirectUrl.redirectUrl ?: throw MediaServerException(null, 404)
        }
    }

    private fun getAccessUrl(secretKey: String, accessKey: String, urlPath: String): String {
        // This copy is built only for signing. Because X-File-Secret is always appended, query!!
        // is non-null and the signature covers the secret.
        val unsignedUri = baseUrl!!.buildUpon()
                .appendEncodedPath("secured_files/$accessKey/$urlPath").appendQueryParameter("X-File-Secret", secretKey).build()
        // A second builder with the same path and secret receives the signing parameters after
        // them, so they do not become part of the signed query.
        val builder = baseUrl!!.buildUpon()
                .appendEncodedPath("secured_files/$accessKey/$urlPath").appendQueryParameter("X-File-Secret", secretKey)
        val signParams = hmacInterceptor.getSignParams(
                method = "GET", urlPath = unsignedUri.path!!, urlQuery = unsignedUri.query!!,
                urlHost = host!!
        )
        signParams.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    /**
     * Implemented by callers and registered through setOnAuthorisationErrorListener.
     */
    interface OnAuthorisationErrorListener {
        fun onAuthorisationError()
    }
}
