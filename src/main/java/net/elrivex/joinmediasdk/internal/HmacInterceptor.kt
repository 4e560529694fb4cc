/*
 * Signs outgoing OkHttp requests with an HMAC-SHA256 scheme and adds the result as an
 * Authorization header. intercept stamps each non-PUT request with X-Timestamp, then
 * generateSignature builds a canonical request from the method, encoded path, query, sorted
 * headers, header names and a body hash. It hashes that canonical request and signs it with a key
 * derived from getSecretKey and the timestamp. getSignParams runs the same signing over only a
 * host header and no body, and returns the pieces as a map instead of changing a request.
 * Subclasses supply both keys by overriding getSecretKey and getAccessKey.
 */
package net.elrivex.joinmediasdk.internal

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.apache.commons.codec.binary.Hex
import org.json.JSONException
import org.json.JSONObject
import java.io.EOFException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal open class HmacInterceptor : Interceptor {
    @JvmField
    val SIGNATURE_ALGORITHM = "ALLM-HMAC-256"
    @JvmField
    val UTF8: Charset = Charset.forName("UTF-8")!!

    /**
     * Signs with a single host header and no body, so the payload hash is SHA-256 of the empty
     * string; the map keeps insertion order, from signature through timestamp.
     */
    fun getSignParams(method: String, uri: String, queryString: String, host: String): Map<String, String> {
        // Whole seconds since the epoch, e.g. 1700000000123 ms gives "1700000000"; the same string
        // feeds key derivation and the returned map.
        val timestamp = (Date().time / 1000).toString()

        val headers = Headers.Builder()
                .add("host", host)
                .build()

        val signature = generateSignature(timestamp, method, uri, queryString, headers, null)
        val signedHeaders = generateCanonicalSignedHeaders(headers)

        val signParams = LinkedHashMap<String, String>()
        signParams[CustomHeaders.ALLM_SIGNATURE] = signature
        signParams[CustomHeaders.ALLM_ALGORITHM] = SIGNATURE_ALGORITHM
        signParams[CustomHeaders.ALLM_SIGNED_HEADERS] = signedHeaders
        signParams[CustomHeaders.ALLM_CREDENTIAL] = getAccessKey()
        signParams[CustomHeaders.ALLM_TIMESTAMP] = timestamp

        return signParams
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // PUT requests are passed through unsigned
        if(!"PUT".equals(request.method)) {
            val method = request.method
            val requestBuilder = request.newBuilder()

            // Added before the headers are read, so x-timestamp is itself among the canonical and
            // signed headers.
            val timestamp = (Date().time / 1000).toString()
            requestBuilder.addHeader(CustomHeaders.TIMESTAMP, timestamp)
            val headers = requestBuilder.build().headers

            // The canonical request uses the encoded path but the decoded query; a missing query
            // becomes an empty line.
            val uri = request.url.encodedPath
            var queryString: String = request.url.query ?: ""

            val signature = generateSignature(timestamp, method, uri, queryString, headers, request.body)

            val signedHeaders = generateCanonicalSignedHeaders(headers)

            // e.g. "ALLM-HMAC-256 Credential=<access key> SignedHeaders=content-type;x-timestamp
            // Signature=<64 hex chars>" for a request carrying those two headers.
            val apiAuthorizationHeader = String.format("%s Credential=%s SignedHeaders=%s Signature=%s",
                    SIGNATURE_ALGORITHM, getAccessKey(), signedHeaders, signature)

            // Added after signing, so Authorization is never among the signed headers.
            requestBuilder.addHeader("Authorization", apiAuthorizationHeader)

            return chain.proceed(requestBuilder.build())
        } else {
            return chain.proceed(request)
        }
    }

    private fun generateSignature(
        timestamp: String,
        method: String,
        uri: String,
        queryString: String,
        headers: Headers,
        body: RequestBody?
    ): String {


        // Both strings come from the same sorted multimap, so header lines and the name list stay
        // in the same order.
        val canonicalHeaders = generateCanonicalHeaders(headers)
        val canonicalSignedHeaders = generateCanonicalSignedHeaders(headers)


        // Each canonical header line already ends in a newline, so a blank line separates the
        // headers from the signed-header list.
        val canonicalRequest = String.format(
            "%s\n%s\n%s\n%s\n%s\n%s", method, uri, queryString,
            canonicalHeaders, canonicalSignedHeaders, generateCanonicalPayloadHash(body)
        )

        val canonicalRequestHash = sha256(canonicalRequest)

        val stringToSign = String.format(
            "%s\n%s\n%s",
            SIGNATURE_ALGORITHM, timestamp, canonicalRequestHash
        )

        // Two-step HMAC: the timestamp is signed with the secret, and that result keys the HMAC of
        // stringToSign.
        val signatureKey: ByteArray = getSecretKey().toByteArray()
        val dateKey = hmacSha256(signatureKey, timestamp)
        val signatureBytes = hmacSha256(dateKey, stringToSign)

        // Lowercase hex, 64 characters for the 32-byte MAC.
        return toHexString(signatureBytes)
    }

    private fun generateCanonicalHeaders(headers: Headers): String {
        val sb = StringBuilder()
        // For a repeated header only its last value counts, e.g. Accept values "a" then "b" give
        // "accept:b".
        headers.toMultimap().toSortedMap().forEach { (key, values) ->
            val k = key.lowercase(Locale.getDefault())
            val v = values.last().trim()
            sb.append(String.format("%s:%s\n", k, v))
        }
        return sb.toString()
    }

    private fun generateCanonicalSignedHeaders(headers: Headers): String {
        // Same sorted order as generateCanonicalHeaders, e.g. "content-type;x-timestamp".
        return headers.toMultimap()
            .toSortedMap()
            .asSequence()
            .joinToString(";") { (k, _) -> k.lowercase(Locale.getDefault()) }
    }

    /**
     * No body or a binary body hashes the empty string. Text that is not a JSON object also
     * hashes the empty string.
     */
    private fun generateCanonicalPayloadHash(body: RequestBody?): String {
        var canonicalPayload = ""
        if (body != null) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val contentType = body.contentType()
            // Uses the charset from the content type, or UTF-8 when it is absent or names none.
            val charset = contentType?.charset(UTF8) ?: UTF8
            if (isPlaintext(buffer)) {
                val params = buffer.readString(charset)
                canonicalPayload = try {
                    generateCanonicalPayload(convertToDictionary(params))
                } catch (e: JSONException) {
                    ""
                }
            }
        }
        return sha256(canonicalPayload)
    }

    /**
     * Reads only top-level keys; the JSONException for non-object text is caught by
     * generateCanonicalPayloadHash.
     */
    private fun convertToDictionary(json: String): Map<String, String> {
        val result = HashMap<String, String>()
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.getString(key)
            result[key] = value
        }
        return result
    }

    /**
     * Keys stay as is, values are encoded, e.g. {"b":"x y","a":"1/2"} gives "a=1/2&b=x%20y".
     */
    private fun generateCanonicalPayload(payload: Map<String, String>): String {
        return payload.asSequence()
            .sortedBy { it.key }
            .joinToString("&") {
                String.format(
                    "%s=%s",
                    it.key,
                    urlencode(it.value)
                )
            }
    }

    /**
     * URLEncoder does form encoding; the replacements keep "/" and "~", write space as %20 and
     * escape "*", e.g. "a b*~" becomes "a%20b%2A~".
     */
    fun urlencode(original: String): String? {
        return try {
            val enc = URLEncoder.encode(original, "utf-8")
            enc.replace("%2F", "/")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }

    // Checks the first 16 code points of the body for control characters
    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes are copied, which covers 16 code points of up to four UTF-8 bytes
            // each.
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are whitespace, so pretty-printed JSON still
                // counts as text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            // A body that ends partway through a multibyte sequence counts as binary.
            false
        }
    }

    private fun sha256(base: String): String {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash: ByteArray = digest.digest(base.toByteArray(Charset.forName("UTF-8")))
            val hexString = StringBuffer()
            for (i in hash.indices) {
                val hex = Integer.toHexString(0xff and hash[i].toInt())
                // Pads single-digit bytes, e.g. 0x0a becomes "0a", so the result is always 64
                // characters.
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    private fun toHexString(byteArray: ByteArray): String {
        val chars = Hex.encodeHex(byteArray)
        return String(chars)
    }

    private fun hmacSha256(key: ByteArray, data: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        // toByteArray encodes as UTF-8 here.
        return mac.doFinal(data.toByteArray())
    }

    /**
     * Subclasses override this to supply the HMAC secret.
     */
    open fun getSecretKey(): String {
        return ""
    }

    /**
     * Subclasses override this to supply the value sent as Credential.
     */
    open fun getAccessKey(): String {
        return ""
    }
}
