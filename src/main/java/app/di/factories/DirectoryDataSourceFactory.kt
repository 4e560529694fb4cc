/*
 * Dagger factory with two bindings keyed by moduleSelector. Selector 0 wraps the provided
 * JoinRestPrivateApiClient in a new DirectoryRemoteDataSourceImpl. Any other value reads the
 * "tenantId" argument of an ExamDateSearchFragment, or an empty string when it is absent. The one
 * api provider feeds both branches, so what it yields must match the selector or the cast throws
 * ClassCastException.
 */
package app.di.factories

import app.exam.datesearch.ExamDateSearchFragment
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.directory.DirectoryRemoteDataSourceImpl

class DirectoryDataSourceFactory(
    val enclosingInstance: Any,
    val api: Provider<out Any?>,
    val moduleSelector: Int
) : Factory<Any?> {

    // moduleSelector picks which of the merged bindings is provided.
    override fun get(): Any? {
        return when(moduleSelector) {
            0 -> {
                val apiClient = api.get() as JoinRestPrivateApiClient
                DirectoryRemoteDataSourceImpl(apiClient)
            }
            else -> {
                val fragment = api.get() as ExamDateSearchFragment
                fragment.arguments?.getString("tenantId", "") ?: ""
            }
        }
    }
}
