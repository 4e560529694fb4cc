package app.action

import app.device.DeviceInfo
import result.Result2

/**
 * Implementations run against one DeviceInfo and report completion as Result2<Unit>.
 */
interface ExecutableUseCase {

    /**
     * execute the use case with [DeviceInfo] as parameter
     */
    suspend fun execute(deviceInfo: DeviceInfo): Result2<Unit>
}
