/*
 * Adds members to a group through FileApi.shareFile, using local parts of the group id and of the
 * member names.
 */
package app.usecase.factory

import app.data.api.FileApi
import javax.inject.Inject
import result.Result2
import app.ui.util.getLocalPart

class GroupMembersAddUseCase @Inject constructor(val groupRepository: FileApi) {

  suspend fun addMembers(groupId: String, members: List<String>): Result2<Boolean> {
    val users = members.map { it.getLocalPart() }
    // Blank local parts are dropped, and if none remain it returns error 44 without calling the
    // repository.
    val nonEmptyUserList = users.filter { it.isNotBlank() }
    return if (nonEmptyUserList.isEmpty()) {
      Result2.Error(44)
    } else {
      groupRepository.shareFile(groupId.getLocalPart(), nonEmptyUserList)
    }
  }
}
