package jp.co.prirevia.join.presentation.dicom.viewer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.dicom.LightSensorListener

/**
 * The ambient light band of the device's light sensor, for the DICOM viewer's banner. The listener
 * is registered while the caller is in composition (LightSensorRegistration) and released when it
 * leaves; without a light sensor the level stays 0 (LightSensorValue.NONE).
 */
@Composable
fun rememberLightSensor(): State<LightSensorValue> {
    val context = LocalContext.current
    val sensorManager = remember(context) {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    val lightSensor = remember(sensorManager) { sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) }
    val lightLevel = remember { mutableStateOf(0f) }
    val listener = remember(lightLevel) { LightSensorListener(lightLevel) }
    DisposableEffect(lightSensor, LightSensorRegistration(lightSensor, sensorManager, listener))
    return remember(lightLevel) { derivedStateOf(LightSensorValueProvider(lightLevel)) }
}
