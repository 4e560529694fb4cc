/*
 * Declares per-user-id operations to save, fetch, observe, agree to and postpone terms;
 * observeTerms is the only one that returns a Flow instead of suspending.
 */
package app.terms.api

import kotlinx.coroutines.flow.Flow
import user.User

interface TermsRepository {
    suspend fun saveAllTerms(terms: List<User>)
    suspend fun fetchTerms(userId: String): User?
    suspend fun fetchLatestTerms(userId: String): User?
    fun observeTerms(userId: String): Flow<User?>
    suspend fun confirmAgreement(userId: String, termsId: String)
    suspend fun saveStatus(userId: String, status: String?)
    suspend fun postponeTerms(userId: String, termsId: String?)
}
