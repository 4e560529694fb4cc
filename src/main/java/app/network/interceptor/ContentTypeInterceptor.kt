package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON answers and marks a request that names no content type as JSON.
 */
class ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().header("Accept", "application/json")
        if (request.header("Content-Type") == null) {
            builder.header("Content-Type", "application/json")
        }
        return chain.proceed(builder.build())
    }
}
