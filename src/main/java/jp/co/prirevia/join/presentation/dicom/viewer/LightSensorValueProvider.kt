/*
 * Maps the current light level to a LightSensorValue band. Because it is a () -> LightSensorValue,
 * it can be passed wherever a provider function is expected.
 */
package jp.co.prirevia.join.presentation.dicom.viewer

import androidx.compose.runtime.State
import app.dicom.readFloat

class LightSensorValueProvider(private val lightLevel: State<Float>) :
    () -> LightSensorValue {

    override fun invoke(): LightSensorValue {
        return when {
            // Each band is open at its lower bound and closed at its upper bound. For example, 10
            // gives AVERAGE_DOWN, 10.1 gives OPTIMAL, 40 gives OPTIMAL, 100 gives AVERAGE_UP and
            // 100.5 gives POOR.
            lightLevel.readFloat() == 0f -> {
                LightSensorValue.NONE
            }

            lightLevel.readFloat() > 0f && lightLevel.readFloat() <= 10f -> {
                LightSensorValue.AVERAGE_DOWN
            }

            lightLevel.readFloat() > 10f && lightLevel.readFloat() <= 40f -> {
                LightSensorValue.OPTIMAL
            }

            lightLevel.readFloat() > 40f && lightLevel.readFloat() <= 100f -> {
                LightSensorValue.AVERAGE_UP
            }

            lightLevel.readFloat() > 100f -> {
                LightSensorValue.POOR
            }

            else -> LightSensorValue.NONE
        }
    }
}
