/*
 * Copies the first value of each sensor event into a Compose MutableState, so readers of that
 * state see the latest reading.
 */
package app.dicom

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.compose.runtime.MutableState

/**
 * センサーの値を MutableState に反映するリスナー
 */
class LightSensorListener(val lightLevel: MutableState<Float>) : SensorEventListener {
    /**
     * A null event or null values array stores 0f.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // event?.values?.get(0) でセンサーの値を取得する
        lightLevel.value = event?.values?.get(0) ?: 0f
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 精度の変化は無視する
    }
}
