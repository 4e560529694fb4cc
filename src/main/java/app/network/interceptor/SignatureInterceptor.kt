package app.network.interceptor

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request for the REST session: "Session <identifier>:<seconds>:<hex>", where hex is the
 * HMAC-SHA256 of the session token keyed by the current time in seconds (the same form as the
 * account's XMPP user name, AccountSession.getUsername).
 */
class SignatureInterceptor(private val sessionIdentifier: String, private val sessionToken: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val now = (System.currentTimeMillis() / 1000L).toString()
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(now.toByteArray(), "HmacSHA256"))
        val hex = mac.doFinal(sessionToken.toByteArray()).joinToString("") { "%02x".format(it) }
        return chain.proceed(chain.request().newBuilder()
            .header("Authorization", "Session $sessionIdentifier:$now:$hex")
            .build())
    }
}
