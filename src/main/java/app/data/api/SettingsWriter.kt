/*
 * Declares one suspend call that stores a DeviceInfo and returns nothing.
 */
package app.data.api

import app.device.DeviceInfo

interface SettingsWriter {
    suspend fun saveSettingsEntry(deviceInfo: DeviceInfo)
}
