package jp.co.prirevia.join.presentation.call.ongoing

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * Tells the call screen when a Bluetooth headset comes or goes (true while one is connected), so
 * that the call's audio follows it.
 */
class BluetoothDeviceManager(val audioManager: AudioManager) {

    var onBluetoothChangeListener: ((Boolean) -> Unit)? = null

    fun isBluetoothConnected(): Boolean =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.isBluetooth() }
}

/** Reports to [manager] each time an added or removed audio device is a Bluetooth one. */
class BluetoothAudioDeviceCallback(private val manager: BluetoothDeviceManager) : AudioDeviceCallback() {

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        if (addedDevices.any { it.isBluetooth() }) manager.onBluetoothChangeListener?.invoke(true)
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        if (removedDevices.any { it.isBluetooth() }) manager.onBluetoothChangeListener?.invoke(manager.isBluetoothConnected())
    }
}

private fun AudioDeviceInfo.isBluetooth() =
    type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
