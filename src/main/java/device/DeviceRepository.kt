/*
 * Implements settings saving by handing each DeviceInfo unchanged to the injected use case's
 * execute method.
 */
package device

import app.action.ExecutableUseCase
import app.data.api.SettingsWriter
import app.device.DeviceInfo
import javax.inject.Inject

class DeviceRepository @Inject constructor(
    private val deviceRemoteDataSource: ExecutableUseCase,
) : SettingsWriter {

    override suspend fun saveSettingsEntry(deviceInfo: DeviceInfo) {
        deviceRemoteDataSource.execute(deviceInfo)
    }
}
