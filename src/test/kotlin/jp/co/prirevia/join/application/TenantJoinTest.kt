/*
 * Checks that refused tenant joins store nothing. The test installs an in-memory Room database in
 * DatabaseHolder, starts the local REST server and builds the component with a signed-in user. Two
 * loadTenant calls must fail with error codes 57 and 59. The local data source and the
 * repository's watched list must then both be empty. call() runs each suspend block on the IO
 * dispatcher while the main looper keeps being idled. The finally block stops the server and
 * closes and clears the database holder.
 */
package jp.co.prirevia.join.application

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import result.Result2

/** Joining a tenant through the component's tenantRepository: a join the server refuses stores no tenant. */
@RunWith(AndroidJUnit4::class)
class TenantJoinTest {

    @Test
    fun refusedJoinLeavesNoTenantStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The tenant store writes to this in-memory database, so nothing survives the test.
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val server = startRestStandIn(app)
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val component = componentWithAnnSignedIn(app)
            val tenants = component.tenantRepository.get()

            // an unknown code, and the code of the tenant Ann already belongs to
            assertEquals(Result2.Error(57), call { tenants.loadTenant("NO-SUCH-CODE") })
            assertEquals(Result2.Error(59), call { tenants.loadTenant(server.tenantCode) })

            // Reads the first emission of the local tenant flow, which must hold no tenant.
            assertTrue(call { component.tenantLocalDataSource.get().getTenants().first() }.isEmpty())
            // The repository's watched value must also be empty, not just the database.
            assertTrue(tenants.watchTenants().value.isEmpty())
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            // Clearing the holder keeps later tests from reaching this closed database.
            DatabaseHolder.clear()
        }
    }

    /**
     * Runs a suspend block on the IO dispatcher and polls with waitFor, which idles the main
     * looper, until the block finishes. getCompleted then returns the result, or rethrows the
     * block's exception.
     */
    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        assertTrue(waitFor { result.isCompleted })
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }
}
