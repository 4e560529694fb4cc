/*
 * This is the disposal handle returned by LightSensorRegistration. Compose calls dispose when the
 * effect leaves composition, and dispose detaches the listener from the sensor manager.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult
import app.dicom.LightSensorListener

class LightSensorUnregister(
    private val sensorManager: SensorManager,
    private val listener: LightSensorListener,
) : DisposableEffectResult {

    override fun dispose() {
        sensorManager.unregisterListener(listener)
    }
}
