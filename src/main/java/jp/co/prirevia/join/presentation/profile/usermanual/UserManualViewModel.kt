/*
 * Downloads a user manual over HTTP off the main thread and publishes the outcome on a state flow
 * that starts as Idle. A 200 response yields Success holding an open buffered stream for the
 * reader. Any other status, or any exception, yields Error with its default code.
 */
package jp.co.prirevia.join.presentation.profile.usermanual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserManualViewModel : ViewModel() {

    val uiState = MutableStateFlow<UserManualState>(UserManualState.Idle)
    val uiStateFlow = uiState.asStateFlow()

    fun loadUserManual(url: String) {
        viewModelScope.launch {
            try {
                val inputStream: BufferedInputStream? =
                    withContext(Dispatchers.IO) {
                        val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                            BufferedInputStream(conn.inputStream)
                        } else {
                            // Only non-200 responses are disconnected here, because no stream is
                            // handed on; on success the connection stays open behind the returned
                            // stream.
                            conn.disconnect()
                            null
                        }
                    }
                uiState.value =
                    if (inputStream != null) {
                        UserManualState.Success(inputStream)
                    } else {
                        UserManualState.Error()
                    }
            } catch (e: Exception) {
                // Malformed URLs and network failures thrown inside withContext propagate back to
                // this coroutine and end here.
                uiState.value = UserManualState.Error()
            }
        }
    }
}
