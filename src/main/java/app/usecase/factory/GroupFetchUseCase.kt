package app.usecase.factory

import app.data.api.FileApi
import app.group.Group
import javax.inject.Inject
import result.Result2

/**
 * Creates a group (GroupCreationViewModel's createGroup step).
 */
class GroupFetchUseCase @Inject constructor(val groupRepository: FileApi) {

  /**
   * The repository's fetchFileById creates the group on the server and stores it locally.
   */
  suspend operator fun invoke(name: String, description: String): Result2<Group> =
    groupRepository.fetchFileById(name, description)
}
