/*
 * Assembles and synchronously sends one HTTP request with OkHttp. The constructor fixes the
 * method, URL and query map, and chainable calls add headers and multipart form parts. The first
 * text or file part creates the form builder lazily; with no parts the request has no body.
 * execute encodes the query parameters, disables caching, sends on a shared client and returns the
 * status code, body text and headers as an AddProtocolViewModelFactory, blocking the caller and
 * throwing IOException on network failure.
 */
package httprequest

import com.google.firebase.crashlytics.internal.network.HttpMethod
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit

class HttpRequestBuilder(private val method: HttpMethod, private val url: String, private val queryParams: Map<String, String>) {
    /**
     * Adding the same name again replaces the earlier value, and execute sets each one with
     * header(), which also replaces.
     */
    private val headers: MutableMap<String, String> = HashMap()
    /**
     * Null until the first part is added, which is how execute decides to send no body.
     */
    private var multipartBuilder: MultipartBody.Builder? = null
    fun addTextPart(name: String, value: String): HttpRequestBuilder {
        if (multipartBuilder == null) {
            multipartBuilder = MultipartBody.Builder()
            multipartBuilder!!.setType(MultipartBody.FORM)
        }
        val builder: MultipartBody.Builder = Objects.requireNonNull(multipartBuilder)
        val part = MultipartBody.Part.createFormData(name, value)
        builder.addPart(part)
        multipartBuilder = builder
        return this
    }

    fun addFilePart(name: String, fileName: String?, file: File): HttpRequestBuilder {
        // Every file is sent as generic binary whatever its type, and its bytes are read when the
        // request is written, not here.
        val mediaType: MediaType = "application/octet-stream".toMediaType()
        val fileBody = file.asRequestBody(mediaType)
        if (multipartBuilder == null) {
            multipartBuilder = MultipartBody.Builder()
            multipartBuilder!!.setType(MultipartBody.FORM)
        }
        val builder: MultipartBody.Builder = Objects.requireNonNull(multipartBuilder)
        val part = MultipartBody.Part.createFormData(name, fileName, fileBody)
        builder.addPart(part)
        multipartBuilder = builder
        return this
    }

    fun addHeader(name: String, value: String): HttpRequestBuilder {
        headers[name] = value
        return this
    }

    @Throws(IOException::class)
    fun execute(): AddProtocolViewModelFactory {
        val reqBuilder: Request.Builder = Request.Builder().cacheControl(CacheControl.Builder().noCache().build())
        val urlBuilder = url.toHttpUrl().newBuilder()
        for ((key, value) in queryParams) urlBuilder.addQueryParameter(key, value)
        reqBuilder.url(urlBuilder.build())
        for ((key, value) in headers) reqBuilder.header(key, value)
        val multipart = if (this.multipartBuilder != null) multipartBuilder!!.build() else null
        // OkHttp requires a body for POST, PUT and PATCH and forbids one for GET and HEAD, so the
        // parts added must match the method.
        reqBuilder.method(method.name, multipart)
        val request = reqBuilder.build()
        val response = CLIENT.newCall(request).execute()
        val body = response.body
        // Reads the whole body into memory; a missing body gives a null string.
        val bodyString = body?.string()
        return AddProtocolViewModelFactory(response.code, bodyString, response.headers)
    }

    companion object {
        /**
         * Shared by all instances so connections are pooled; the 10000 ms limit covers the whole
         * call.
         */
        private val CLIENT = OkHttpClient().newBuilder().callTimeout(10000L, TimeUnit.MILLISECONDS).build()
    }
}
