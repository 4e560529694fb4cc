/*
 * Exposes an injected SettingsWriter under the public property deviceRepository.
 */
package device2

import app.data.api.SettingsWriter
import javax.inject.Inject

class DeviceRepositoryHolder @Inject constructor(
    val deviceRepository: SettingsWriter,
)
