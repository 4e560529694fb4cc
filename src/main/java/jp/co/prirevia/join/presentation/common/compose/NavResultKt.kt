package jp.co.prirevia.join.presentation.common.compose

import androidx.navigation.NavController

/**
 * Reads the result stored under [key] in the previous back stack entry's SavedStateHandle,
 * removes it from there and passes it to [onResult] if one was present.
 * @param key for which result is registered by the accompanying navigation
 * @param onResult lambda to initialize with result, if one is received
 */
@Suppress("UNCHECKED_CAST")
fun <T> NavController.consumeResult(key: String, onResult: (T) -> Unit) {

    val result = previousBackStackEntry?.savedStateHandle?.get<T>(key)
    // Removing the value means it is delivered once, and a later call will not repeat it.
    previousBackStackEntry?.savedStateHandle?.remove<T>(key)
    // A stored null is treated as no result.
    result?.let(onResult)
}
