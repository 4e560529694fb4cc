package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UpdatePosition
import yw.v_2

/**
 * Updates the user's position and returns the [v_2] response of the call.
 */
internal class UpdateUserPositionBlock(private val updatePosition: UpdatePosition) {

    /**
     * The position is sent through updateProfile, and its v_2 result is returned unchanged.
     */
    suspend operator fun invoke(api: JoinRestApi.JoinApi2): v_2<Unit> {
        return api.updateProfile(updatePosition)
    }

}
