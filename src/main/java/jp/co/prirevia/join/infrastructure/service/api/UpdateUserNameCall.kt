/*
 * Sends the user's new name to the private API. The response body is Unit, so callers can rely
 * only on its status and headers.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateName
import retrofit2.Response as v

internal suspend fun updateUserNameCall(
    api: JoinRestApi.PrivateApi,
    updateName: UpdateName
): v<Unit> = api.updateName(updateName)
