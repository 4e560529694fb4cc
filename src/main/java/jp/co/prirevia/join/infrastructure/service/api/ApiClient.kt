/*
 * Builds Retrofit service proxies on top of OkHttp clients and runs their suspend calls, turning
 * offline state, thrown exceptions and HTTP errors into ApiResult values instead of failures. An
 * implementer supplies networkMonitor. A client from buildHttpClient is passed to createApi, and
 * each call on the resulting service is wrapped in executeRequest.
 */
package jp.co.prirevia.join.infrastructure.service.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.UserAgentInterceptor
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.util.Objects
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import app.util3.NetworkMonitor
import com.google.gson.Gson
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface ApiClient {

    val networkMonitor: NetworkMonitor

    fun createApi(baseUrl: String, apiClass: Class<*>, client: OkHttpClient): Any {
        val fixedBaseUrl: String = if (baseUrl.endsWith("/")) {
            baseUrl
        } else {
            baseUrl + "/"
        }
        val retrofit2 = Retrofit.Builder()
        retrofit2.baseUrl(fixedBaseUrl)
        Objects.requireNonNull(client, "client == null")
        retrofit2.client(client)
        retrofit2.addConverterFactory(GsonConverterFactory.create(Gson()))
        // The proxy is returned as Any, so callers cast it to the interface they passed as
        // apiClass.
        return retrofit2.build().create(apiClass)
    }

    fun buildHttpClient(
        interceptor: Array<Interceptor>,
        connectTimeoutSeconds: Long? = null,
        readTimeoutSeconds: Long? = null,
        writeTimeoutSeconds: Long? = null
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(ContentTypeInterceptor())
            .addInterceptor(UserAgentInterceptor())
        // A null timeout skips the setter and leaves OkHttp's default in place.
        connectTimeoutSeconds?.let {
            builder.connectTimeout(it, TimeUnit.SECONDS)
        }
        readTimeoutSeconds?.let {
            builder.readTimeout(it, TimeUnit.SECONDS)
        }
        writeTimeoutSeconds?.let {
            builder.writeTimeout(it, TimeUnit.SECONDS)
        }
        // Caller interceptors are added after the content-type and user-agent ones, so they come
        // later in the chain.
        interceptor.forEach {
            builder.addInterceptor(it)
        }
        return builder.build()
    }

    /**
     * The client parameter defaults to this instance, and its networkMonitor decides whether the
     * request is attempted at all.
     */
    suspend fun <T : Any> executeRequest(client: ApiClient = this, function: suspend () -> Response<T>): ApiResult<T> {
        if (!client.networkMonitor.isOnline()) {
            return ApiResult(error = ApiError(ApiError.Category.NO_NETWORK_CONNECTION))
        }

        // Transport failures become IO_ERROR and other runtime exceptions, except cancellation,
        // UNKNOWN_ERROR; both are returned as results rather than thrown.
        val response: Response<T> = try {
            function()
        } catch (e: IOException) {
            return ApiResult(error = ApiError(ApiError.Category.IO_ERROR))
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            return ApiResult(error = ApiError(ApiError.Category.UNKNOWN_ERROR))
        }

        // A success means any 2xx code, and the body can still be null (for example on a 204). The
        // raw headers travel along as metadata.
        if (response.isSuccessful) {
            return ApiResult(
                value = response.body(),
                metadata = response.raw().headers
            )
        } else {
            // Mapping of non-2xx responses is left to ApiError.fromResponse.
            val error = ApiError.fromResponse(response)
            return ApiResult(error = error)
        }
    }
}
