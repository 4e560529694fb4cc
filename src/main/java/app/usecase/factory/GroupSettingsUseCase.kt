package app.usecase.factory

import app.data.api.FileApi
import javax.inject.Inject

/**
 * Only holds the injected repository and declares no operations itself.
 */
class GroupSettingsUseCase @Inject constructor(val groupRepository: FileApi)
