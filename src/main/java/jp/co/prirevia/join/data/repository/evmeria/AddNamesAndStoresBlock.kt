/*
 * Fills in display names on a list of cases through the repository and can also save the enriched
 * list. The top-level extension opens a coroutine scope, builds the block and invokes it. The
 * block copies each case in order, adding its group and tenant names, the author name of each
 * field in each protocol step, and the last event's author.
 */
package jp.co.prirevia.join.data.repository.evmeria

import app.cases.Case
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class AddNamesAndStoresBlock(
    private val cases: List<Case>,
    private val isStore: Boolean,
    private val repository: CaseRepositoryImpl,
) {

    /**
     * Add names to these {@code cases}:
     * - owner's group name and tenant name
     * - field author names
     * - embedded event author's name
     */
    suspend operator fun CoroutineScope.invoke(): List<Case> {
        // The result is sized to the input and receives one copy per case, in input order.
        val result = ArrayList<Case>(cases.size)
        cases.forEach { case ->
            // add group and tenant names
            val groupName = repository.getGroupName(case.ownerGroupId)
            // The tenant name is looked up with the owner group id, the same key used for the
            // group name.
            val tenantName = repository.getTenantName(case.ownerGroupId)
            // The nested copy rebuilds protocols, steps and fields in their original order,
            // filling in each field's author name on the Default dispatcher.
            val protocols = withContext(Dispatchers.Default) {
                case.protocols.map { protocolData ->
                    protocolData.copy(steps =
                        protocolData.steps.map { stepData ->
                            stepData.copy(fields =
                                stepData.fields.map { fieldData ->
                                    val authorName = repository.getUserName(fieldData.authorId)
                                    fieldData.withAuthorName(authorName)
                                }
                            )
                        }
                    )
                }
            }

            val lastEvent = case.lastEvent
            val authorName = repository.getUserName(lastEvent.authorId)

            // A null group or tenant name becomes an empty string in the copy.
            result += case.copy(
                ownerGroupName = groupName ?: "",
                ownerTenantName = tenantName ?: "",
                protocols = protocols,
                lastEvent = lastEvent.withAuthorName(authorName = authorName)
            )
        }

        // The list is saved once, only after every case has been enriched, so the stored data
        // includes the names.
        if (isStore) {
            repository.caseLocalDataSource.saveSteps(result, true)
        }
        return result
    }
}

/**
 * Adds the names to these cases (AddNamesAndStoresBlock), and stores them when isStore is true.
 */
internal suspend fun CaseRepositoryImpl.addNamesAndStores(cases: List<Case>, isStore: Boolean): List<Case> =
    coroutineScope { with(AddNamesAndStoresBlock(cases, isStore, this@addNamesAndStores)) { invoke() } }
