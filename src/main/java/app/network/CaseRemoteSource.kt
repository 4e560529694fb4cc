/*
 * Suspending contract that fetches by case id, returning a Result2-wrapped User.
 */
package app.network

import result.Result2
import user.User

interface CaseRemoteSource {
    suspend fun fetchCase(caseId: String): Result2<User>
}
