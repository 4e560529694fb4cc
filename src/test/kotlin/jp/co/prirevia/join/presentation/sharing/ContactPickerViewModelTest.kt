/*
 * Tests the picker's view model against fakes built from dynamic proxies. The contacts repository
 * and the groups API each record the query they receive and return fixed lists, and the invitation
 * check reports only g2 as completed. After a search for "Ta", the test waits for the groups, then
 * checks that both sources got the query, that g2 was left out, and the count and loading flags.
 */
package jp.co.prirevia.join.presentation.sharing

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.api.FileApi
import app.data.api.NoticeRepository
import app.data.api.ProgressRepository
import app.group.Group
import app.inject.core.GetContactsUseCase
import java.lang.reflect.Proxy
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import user.User

/** The share picker's search: contacts and groups matching the query, groups with a completed invitation left out. */
@RunWith(AndroidJUnit4::class)
class ContactPickerViewModelTest {

    /**
     * Every interface call goes to answer with its method name and arguments, using an empty array
     * when the proxy passes null for a call without arguments. toString is answered directly, so
     * printing a fake never reaches answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            if (m.name == "toString") "fake" else answer(m.name, args ?: emptyArray())
        } as T

    @Test
    fun searchLoadsMatchingContactsAndOpenGroups() {
        val queries = mutableListOf<Any?>()
        // Calls other than fetchNotices return null.
        val contacts = fake<NoticeRepository> { name, args ->
            if (name == "fetchNotices") { queries += args[0]; listOf(User("u1", "Taro")) } else null
        }
        val groups = fake<FileApi> { name, args ->
            if (name == "observeFiles") { queries += args[0]; flowOf(listOf(Group("g1", "Taro's team"), Group("g2", "Old team"))) } else null
        }
        // true only for isCompleted("g2"); every other call, including isCompleted for g1, yields
        // false.
        val invitations = fake<ProgressRepository> { name, args -> name == "isCompleted" && args[0] == "g2" }
        val model = ContactPickerViewModel(
            GetContactsUseCase(contacts), GetGroupsUseCase(GetGroupsAsFlowUseCase(groups, invitations))
        )

        model.searchQuery = "Ta"
        model.loadContactsAndGroups()
        // the groups come after the contacts, in the same coroutine
        waitFor { model.groups.value != null }

        // One entry per fake, the contacts' query first and the groups' second, since the groups
        // load after the contacts.
        assertEquals(listOf("Ta", "Ta"), queries)
        // g2 is dropped because its invitation is completed, leaving only g1.
        assertEquals(listOf("g1"), model.groups.value?.map { it.id })
        assertEquals(listOf("u1"), model.contacts.value?.map { it.id })
        assertEquals(null, model.count.get())
        assertTrue(model.isLoading.get())
    }
}
