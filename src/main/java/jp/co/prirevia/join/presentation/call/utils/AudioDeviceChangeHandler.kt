package jp.co.prirevia.join.presentation.call.utils

import com.twilio.audioswitch.AudioDevice

internal class AudioDeviceChangeHandler(
    private val controller: LocalMediaController
) : Function2<List<AudioDevice>, AudioDevice?, Unit> {
     override fun invoke(audioDevices: List<AudioDevice>, selectedDevice: AudioDevice?) {
         // A changed device list triggers auto-selection, preferring a wired headset over
         // Bluetooth; with neither present, the selection stays.
         if (audioDevices != controller.audioDevices) {
             val audioDevice = audioDevices.firstOrNull { it is AudioDevice.WiredHeadset }
                 ?: audioDevices.firstOrNull { it is AudioDevice.BluetoothHeadset }
             controller.audioDevices = audioDevices.toList()

             audioDevice?.let {
                 controller.audioSwitch.selectDevice(it)
             }
         }
         // selectDevice above reports its choice through this handler before it returns, so the
         // switch's current selection is stored here, not the argument it has since replaced.
         val current = controller.audioSwitch.selectedAudioDevice
         if (current != controller.selectedAudioDevice) {
             controller.selectedAudioDevice = current
             controller.listener?.onEnabledChanged(current is AudioDevice.Speakerphone)
         }
     }
}
