/*
 * Injectable wrapper that holds a FileApi as groupRepository and has no body.
 */
package app.usecase.factory

import app.data.api.FileApi
import javax.inject.Inject

class GroupUpdateUseCase @Inject constructor(val groupRepository: FileApi)
