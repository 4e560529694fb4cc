/*
 * Fetches a group's settings by passing its id to FileApi.fetchFileMeta; the result itself may be
 * null.
 */
package app.usecase.factory

import app.data.api.FileApi
import app.group.GroupSettings
import javax.inject.Inject
import result.Result2

class GroupMemberFetchUseCase @Inject constructor(val groupRepository: FileApi) {

  suspend fun fetchGroupMembers(id: String): Result2<GroupSettings>? {
    return groupRepository.fetchFileMeta(id)
  }
}
