/*
 * Use case returning a case's group settings by id, passing the repository's Result2 through
 * unchanged.
 */
package app.usecase

import app.cases.GroupCaseSettings
import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

class CaseDetailsFetcher @Inject constructor(val caseRepository: AppApi) {

    suspend fun fetchCase(id: String): Result2<GroupCaseSettings> {
        return caseRepository.fetchSettings(id)
    }
}
