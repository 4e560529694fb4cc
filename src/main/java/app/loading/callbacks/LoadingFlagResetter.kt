/*
 * Implements the loading callback by setting a shared Compose state flag to false.
 */
package app.loading.callbacks

import androidx.compose.runtime.MutableState
import loading.LoadingCallback

class LoadingFlagResetter(val isLoading: MutableState<Boolean>) : LoadingCallback {
    override fun clearLoading() {
        isLoading.value = false
    }
}
