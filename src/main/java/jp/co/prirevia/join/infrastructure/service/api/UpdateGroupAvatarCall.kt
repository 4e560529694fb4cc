/*
 * Uploads a group avatar by wrapping the file in a request body that carries the progress
 * listener, deriving a part and a hash from that body, and sending both to uploadGroupAvatar.
 */
package jp.co.prirevia.join.infrastructure.service.api

import okhttp3.MediaType.Companion.toMediaType
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.GroupAvatarUpdateResponse
import api.upload.FileRequestBody
import java.io.File
import retrofit2.Response as v

internal suspend fun updateGroupAvatarCall(
    api: JoinRestApi.PrivateApi,
    file: File,
    contentType: String,
    listener: (Int) -> Unit,
    groupId: String
): v<GroupAvatarUpdateResponse> {
    // toMediaType throws if contentType is malformed, so no request is made in that case.
    val body = FileRequestBody(file, contentType.toMediaType(), listener)
    val (part, hash) = body.computeSha256(file.name)
    return api.uploadGroupAvatar(hash, groupId, part)
}
