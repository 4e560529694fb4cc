package jp.co.prirevia.join.network.data.device

import app.action.ExecutableUseCase
import app.device.DeviceInfo
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.DeviceRequest
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import result.Result2

/**
 * Registers the device for push notifications on the REST API (POST v5/devices): the device's
 * instance id and push token, its platform and versions.
 */
internal class DeviceRemoteDataSourceImpl(
    private val privateApiClient: JoinRestPrivateApiClient,
) : ExecutableUseCase {

    override suspend fun execute(deviceInfo: DeviceInfo): Result2<Unit> {
        val result = privateApiClient.registerDevice(DeviceRequest(deviceInfo))
        return if (result.isSuccess()) Result2.Success(Unit) else result.error.toFailureResult(null)
    }
}
