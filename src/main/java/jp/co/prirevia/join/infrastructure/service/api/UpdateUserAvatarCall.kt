/*
 * Uploads a user avatar the same way as the group avatar upload: a part and a hash are derived
 * from the file's request body and sent to uploadUserAvatar.
 */
package jp.co.prirevia.join.infrastructure.service.api

import okhttp3.MediaType.Companion.toMediaType
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.UserAvatarUpdateResponse
import api.upload.FileRequestBody
import java.io.File
import retrofit2.Response as v

internal suspend fun updateUserAvatarCall(
    api: JoinRestApi.PrivateApi,
    file: File,
    contentType: String,
    userId: String
): v<UserAvatarUpdateResponse> {
    // Unlike the group avatar upload, this body is given no progress listener.
    val body = FileRequestBody(file, contentType.toMediaType(), null)
    val (part, hash) = body.computeSha256(file.name)
    return api.uploadUserAvatar(hash, userId, part)
}
