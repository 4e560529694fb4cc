package jp.co.prirevia.join.infrastructure.service.api

import androidx.appcompat.app.j_2
import ew.u_2
import ew.x_2
import fw.d_2
import app.network.interceptor.ContentTypeInterceptor
import app.network.interceptor.UserAgentInterceptor
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import app.util3.NetworkMonitor
import app.json.i_2
import yw.v_2
import yw.w_2
import converter.a_2

interface ApiClient {

    val networkMonitor: NetworkMonitor

    fun createApi(baseUrl: String, apiClass: Class<*>, client: x_2): Any {
        val fixedBaseUrl: String = if (baseUrl.endsWith("/")) {
            baseUrl
        } else {
            j_2.b(baseUrl, "/")
        }
        val retrofit2 = w_2.b_2()
        retrofit2.a(fixedBaseUrl)
        Objects.requireNonNull(client, "client == null")
        retrofit2.b = client
        retrofit2.d.add(a_2(i_2()))
        return retrofit2.b().b(apiClass)
    }

    fun buildHttpClient(
        interceptor: Array<u_2>,
        connectTimeoutSeconds: Long? = null,
        readTimeoutSeconds: Long? = null,
        writeTimeoutSeconds: Long? = null
    ): x_2 {
        val builder = x_2.a_2()
            .a(ContentTypeInterceptor())
            .a(UserAgentInterceptor())
        // A null timeout keeps the builder's default.
        connectTimeoutSeconds?.let {
            builder.x = d_2.b(it, TimeUnit.SECONDS)
        }
        readTimeoutSeconds?.let {
            builder.y = d_2.b(it, TimeUnit.SECONDS)
        }
        writeTimeoutSeconds?.let {
            builder.z = d_2.b(it, TimeUnit.SECONDS)
        }
        // Caller interceptors are added after the content-type and user-agent ones.
        interceptor.forEach {
            builder.a(it)
        }
        return x_2(builder)
    }

    suspend fun <T : Any> executeRequest(client: ApiClient, function: suspend () -> v_2<T>): ApiResult<T> {
        // When offline, no request is attempted at all.
        if (!client.networkMonitor.isOnline()) {
            return ApiResult(error = ApiError(ApiError.Category.NO_NETWORK_CONNECTION))
        }

        // Transport failures become IO_ERROR and other runtime exceptions UNKNOWN_ERROR; both are
        // returned as results rather than thrown.
        val response: v_2<T> = try {
            function()
        } catch (e: IOException) {
            return ApiResult(error = ApiError(ApiError.Category.IO_ERROR))
        } catch (e: RuntimeException) {
            return ApiResult(error = ApiError(ApiError.Category.UNKNOWN_ERROR))
        }

        // A non-success response is turned into an error built from the response itself.
        if (response.a()) {
            return ApiResult(
                value = response.b,
                metadata = response.a.g
            )
        } else {
            val error = ApiError.fromResponse(response)
            return ApiResult(error = error)
        }
    }
}
