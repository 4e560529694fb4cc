package app.group.creation

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.Group
import app.usecase.factory.GroupDetailUseCase
import app.usecase.factory.GroupFetchUseCase
import app.usecase.factory.GroupMembersAddUseCase
import app.usecase.factory.GroupSettingsUseCase
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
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

/** Creating a group (the group creation screen's first step) through the component's group repository. */
@RunWith(AndroidJUnit4::class)
class GroupCreationTest {

    @Test
    fun createdGroupIsStoredOnTheDevice() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val server = startRestStandIn(app)
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val component = componentWithAnnSignedIn(app)
            val groups = component.groupRepository.get()
            val useCases = GroupCreationViewModelUseCases(
                GroupFetchUseCase(groups), GroupMembersAddUseCase(groups), GroupSettingsUseCase(groups)
            )

            val created = call { useCases.createGroup("Ward 5", "Night shift") }
            assertTrue(created is Result2.Success)
            val group = (created as Result2.Success<Group>).data
            assertEquals("Ward 5", group.name)

            // the new group is read back from the device, as the group screens read it
            val stored = call { GroupDetailUseCase(groups).fetchGroupDetail(group.id).first() }
            assertEquals("Night shift", stored?.description)
            // a member list without a user is refused before any request
            assertEquals(Result2.Error(44), call { useCases.inviteUsers.addMembers(group.id, listOf("")) })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        assertTrue(waitFor { result.isCompleted })
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }
}
