/*
 * Exposes a group as a Flow by passing the group id to FileApi.observeFile; the Flow may emit
 * null.
 */
package app.usecase.factory

import app.data.api.FileApi
import app.group.Group
import kotlinx.coroutines.flow.Flow as Flow2
import javax.inject.Inject

class GroupDetailUseCase @Inject constructor(val groupRepository: FileApi) {

  fun fetchGroupDetail(groupId: String): Flow2<Group?> = groupRepository.observeFile(groupId)
}
