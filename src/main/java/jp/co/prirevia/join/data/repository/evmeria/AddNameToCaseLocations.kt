/*
 * Rebuilds each location in a successful result with the user name looked up by its userId, and
 * keeps every other property the same.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.CaseLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.getSuccessData
import result.hasData

internal suspend fun CaseRepositoryImpl.addNameToCaseLocations(result: Result<List<CaseLocation>>): Result<List<CaseLocation>> {
    // Failed results and empty lists are returned unchanged, so no name lookups run.
    if (result.hasData.not() || result.getSuccessData().isEmpty()) {
        return result
    }

    result.getSuccessData().map {
        // Each location gets its own IO context in turn, so the lookups run one after another in
        // list order. A null name becomes an empty string.
        withContext(Dispatchers.IO) {
            CaseLocation(
                id = it.id,
                latitude = it.latitude,
                longitude = it.longitude,
                accuracy = it.accuracy,
                userId = it.userId,
                userName = getUserName(it.userId) ?: "",
                caseId = it.caseId,
                createdAt = it.createdAt,
                accumulatedDistance = it.accumulatedDistance,
            )
        }
    }.let {
        return Result.Success(it)
    }
}
