package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import com.google.gson.Gson

/**
 * Built once, on first use, and shared by every fromJson call.
 */
val gson by lazy {
    Gson()
}

// Returns null when the input is null or cannot be parsed.
fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
    if (json != null) {
        return try {
            gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }
    return null
}
