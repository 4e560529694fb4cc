package app.usecase.factory

import app.data.api.FileApi
import app.group.Group
import java.io.File
import javax.inject.Inject
import result.Result2

/**
 * Uploads a group's avatar (GroupCreationViewModel's avatar step).
 */
class GroupSettingsUseCase @Inject constructor(val groupRepository: FileApi) {

  /**
   * The repository's uploadFile uploads the picture and answers the group fetched again.
   */
  suspend operator fun invoke(groupId: String, mimeType: String?, file: File): Result2<Group> =
    groupRepository.uploadFile(groupId, mimeType.orEmpty(), file)
}
