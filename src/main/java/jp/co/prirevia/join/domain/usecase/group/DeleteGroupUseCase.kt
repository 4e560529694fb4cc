/*
 * Looks up a group by ID through the injected FileApi and passes it to saveFile only when found;
 * an unknown ID does nothing.
 */
package jp.co.prirevia.join.domain.usecase.group

import app.group.Group
import app.data.api.FileApi
import javax.inject.Inject

class DeleteGroupUseCase @Inject constructor(
    private val groupRepository: FileApi
) {
    suspend operator fun invoke(groupId: String) {
        val group: Group? = groupRepository.fetchFileInfo(groupId)

        group?.let {
            groupRepository.saveFile(it)
        }
    }
}
