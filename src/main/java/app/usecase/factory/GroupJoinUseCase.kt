/*
 * Joins a group through FileApi.createFile, passing the local part of the group id.
 */
package app.usecase.factory

import app.data.api.FileApi
import javax.inject.Inject
import result.Result2
import app.ui.util.getLocalPart

class GroupJoinUseCase @Inject constructor(val groupRepository: FileApi) {

  suspend fun joinGroup(groupId: String, username: String? = null, hash: String? = null) =
      when {
        // Fails with code 45 only when username is null or blank and hash is also null; either one
        // alone lets the call proceed.
        username.isNullOrBlank() && hash == null -> Result2.Error(45)
        else -> groupRepository.createFile(groupId.getLocalPart(), username, hash)
      }
}
