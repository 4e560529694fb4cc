/*
 * Clears the name error, runs group creation on the view model's dispatcher, and then, outside
 * that block, shows a success toast and opens the new group or shows the returned error.
 */
package jp.co.prirevia.join.presentation.group.create

import common.platform.android.extensions.showError
import common.platform.android.extensions.showToast
import common.platform.android.extensions.withDispatcher
import core.app.shared.feature.domain.result.ApiResult
import core.app.shared.feature.presentation.group.create.CreateGroupViewModel
import java.io.File
import java.util.Date
import jp.co.prirevia.join.R

suspend fun CreateGroupViewModel.createGroup(name: String, avatarPath: String?) {
    form.nameError.set(null)
    // Creates the group remotely, then stores it locally with a fresh update time
    val apiResult = withDispatcher(dispatcher) {
        // A null avatarPath sends no file, and the path is not checked for existence here.
        val avatarFile = avatarPath?.let { File(it) }
        val result = groupRepository.remote.create(name, avatarFile, members)
        val group = result.value
        if (result.isSuccess && group != null) {
            group.model.updateAt = Date()
            groupRepository.local.save(group)
            // Only the identifier leaves the dispatcher block, and it is what openGroup receives
            // below.
            ApiResult(group.identifier())
        } else {
            ApiResult(result.error)
        }
    }
    val group = apiResult.value
    if (apiResult.isSuccess && group != null) {
        showToast(1, R.string.group_is_created_successfully)
        navigator.router.openGroup(group)
    } else {
        showError(apiResult.error)
    }
}
