package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UpdatePosition
import retrofit2.Response

/**
 * Updates the user's position and returns the [Response] response of the call.
 */
internal class UpdateUserPositionBlock(private val updatePosition: UpdatePosition) {

    /**
     * The position is sent through updateProfile, and its Response result is returned unchanged.
     */
    suspend operator fun invoke(api: JoinRestApi.JoinApi2): Response<Unit> {
        return api.updateProfile(updatePosition)
    }

}
