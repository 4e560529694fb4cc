package jp.co.prirevia.join.presentation.common.compose

import androidx.navigation.NavController

/**
 * Reads the result stored under [key] in the current back stack entry's SavedStateHandle (where the
 * screen it opened stored it, as its previous entry, before going back), removes it from there and
 * passes it to [onResult] if one was present.
 * @param key for which result is registered by the accompanying navigation
 * @param onResult lambda to initialize with result, if one is received
 */
@Suppress("UNCHECKED_CAST")
fun <T> NavController.consumeResult(key: String, onResult: (T) -> Unit) {

    val result = currentBackStackEntry?.savedStateHandle?.get<T>(key)
    // Removing the value means it is delivered once, and a later call will not repeat it.
    currentBackStackEntry?.savedStateHandle?.remove<T>(key)
    // A stored null is treated as no result.
    result?.let(onResult)
}
