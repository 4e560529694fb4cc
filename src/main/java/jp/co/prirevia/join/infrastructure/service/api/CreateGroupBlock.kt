/*
 * Defers creating a group until the returned suspend lambda runs on a JoinApi receiver.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.CreateGroupBody
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import retrofit2.Response

/**
 * Each run wraps name and description into a fresh CreateGroupBody.
 */
internal fun createGroupBlock(
    name: String,
    description: String
): suspend JoinRestApi.JoinApi.() -> Response<GroupResponse> = {
    createGroup(CreateGroupBody(name, description))
}
