/*
 * Tracks the current audio devices and turns Bluetooth SCO on or off as an SCO output appears or
 * goes away, telling scoListener of each change. AudioDeviceListener fills the list and calls
 * updateBluetoothSco after every add or remove, and the three flags carry state between those
 * calls.
 */
package app.audio2

import android.media.AudioDeviceInfo
import android.media.AudioManager

class BluetoothScoController(private val audioManager: AudioManager) {

    val devices = mutableListOf<AudioDeviceInfo>()
    var scoListener: ((isActive: Boolean) -> Unit)? = null
    private var initialized = false
    private var scoActive = false
    private var scoStarted = false

    companion object {

        @JvmStatic
        fun updateBluetoothSco(controller: BluetoothScoController) {
            val devices = controller.devices.filter { it.isSink }
            // Only an SCO sink can carry call audio, so only that profile starts SCO.
            val isBluetoothActive = devices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
            // The first check with no SCO output only marks the controller initialized, so nothing
            // is stopped or reported at startup; an empty list first sets the flag and returns.
            if (!controller.initialized && !isBluetoothActive) {
                // do not initialize bluetooth sco in the beginning
                controller.initialized = true
                return
            } else {
                controller.initialized = true
            }
            // Repeated calls with the same result do nothing, so many device events do not restart
            // SCO.
            if (controller.scoActive != isBluetoothActive) {
                // only update if connected state has changed
                controller.scoActive = isBluetoothActive
                if (isBluetoothActive) {
                    // scoStarted keeps startBluetoothSco and stopBluetoothSco paired: no second
                    // start and no stop without a start.
                    if (!controller.scoStarted) {
                        controller.audioManager.isBluetoothScoOn = true
                        controller.audioManager.startBluetoothSco()
                        controller.scoStarted = true
                    }
                } else {
                    if (controller.scoStarted) {
                        controller.audioManager.isBluetoothScoOn = false
                        controller.audioManager.stopBluetoothSco()
                        controller.scoStarted = false
                    }
                }
                // The listener gets the new state only when scoActive flips.
                controller.scoListener?.invoke(isBluetoothActive)
            }
        }
    }
}
