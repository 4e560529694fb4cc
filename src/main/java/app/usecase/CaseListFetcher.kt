/*
 * Suspending use case that returns an id's protocols straight from the repository.
 */
package app.usecase

import app.cases.Protocol
import app.data.api.AppApi
import javax.inject.Inject
import result.Result2

class CaseListFetcher @Inject constructor(val caseRepository: AppApi) {

    suspend fun fetchCases(id: String): Result2<List<Protocol>> {
        return caseRepository.fetchProtocols(id)
    }
}
