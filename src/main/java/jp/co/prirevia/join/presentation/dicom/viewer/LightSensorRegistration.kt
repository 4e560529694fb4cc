/*
 * Implements the function type that DisposableEffect takes, so an instance can serve as the effect
 * block. It registers the light listener when the effect enters composition and returns the
 * matching unregister handle.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.dicom.LightSensorListener

class LightSensorRegistration(
    private val lightSensor: Sensor?,
    private val sensorManager: SensorManager,
    private val listener: LightSensorListener,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // When there is no sensor, nothing is registered, but an unregister handle is still
        // returned.
        lightSensor?.let {
            sensorManager.registerListener(
                listener,
                it,
                SensorManager.SENSOR_DELAY_NORMAL,
            )
        }
        return LightSensorUnregister(
            sensorManager = sensorManager,
            listener = listener,
        )
    }

}
