package jp.co.prirevia.join.presentation.evmeria.sortfilterevent

import app.json.i_2

/**
 * Built once, on first use, and shared by every fromJson call.
 */
val gson by lazy {
    i_2()
}

// Returns null when the input is null or cannot be parsed.
fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
    if (json != null) {
        return try {
            gson.c(json, classOfT)
        } catch (e: Exception) {
            null
        }
    }
    return null
}
