/*
 * Keeps the controller's device list in step with the system's audio device callbacks and has the
 * controller re-check SCO after each change. Null arrays change nothing but are still passed to
 * the base class.
 */
package app.audio2

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

class AudioDeviceListener(private val controller: BluetoothScoController) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        addedDevices?.let {
            controller.devices.addAll(it)
            BluetoothScoController.updateBluetoothSco(controller)
        }
        super.onAudioDevicesAdded(addedDevices)
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        removedDevices?.let {
            // removeAll drops every list entry that equals any removed device, so duplicates added
            // twice go together.
            controller.devices.removeAll(it)
            BluetoothScoController.updateBluetoothSco(controller)
        }
        super.onAudioDevicesRemoved(removedDevices)
    }

}
