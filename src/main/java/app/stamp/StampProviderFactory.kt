/*
 * One Dagger factory class that, depending on which constructor built it, either assembles a stamp
 * local data source from two DAO providers or returns the user id list of a call activity. The
 * constructor fixes kind, and get() switches on it, casting the stored provider and dependency
 * back to the types that branch expects. A provider of the wrong type only fails with a
 * ClassCastException when get() runs.
 */
package app.stamp

import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.database.dao.JoinStampBundleDao
import jp.co.prirevia.join.database.dao.JoinStampDao
import jp.co.prirevia.join.database.data.stamp.StampLocalDataSourceImpl
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import di.CallModule

// Serves two bindings; kind selects which one get() provides.
class StampProviderFactory : Factory<Any> {
    private val kind: Int
    private val provider: Provider<*>
    private val dependency: Any

    /**
     * Kind 0: provider yields the bundle DAO, dependency yields the stamp DAO.
     */
    constructor(provider: Provider<*>, dependency: Provider<*>) {
        kind = 0
        this.provider = provider
        this.dependency = dependency
    }

    /**
     * Kind 1: the module plus a provider of the call activity.
     */
    constructor(dependency: CallModule, provider: Provider<*>) {
        kind = 1
        this.dependency = dependency
        this.provider = provider
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val bundleDao = provider.get() as JoinStampBundleDao
                // Both DAO providers are queried on every get(), so each call builds a new data
                // source instance.
                val stampDao = (dependency as Provider<*>).get() as JoinStampDao
                return StampLocalDataSourceImpl(bundleDao, stampDao)
            }
            else -> {
                val module = dependency as CallModule
                val activity = provider.get() as CallActivity
                Objects.requireNonNull(module)
                val userIds: List<String> = activity.userIds
                return Objects.requireNonNull(userIds, "Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
