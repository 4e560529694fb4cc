/*
 * Creates GroupQuadaRaViewModel for ViewModelProvider from a group id and case action bound by
 * @Named qualifiers, plus the bundled use cases, all supplied through constructor injection.
 */
package group.quadara.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.group.info.CaseAction
import jp.co.prirevia.join.presentation.group.info.quadara.GroupQuadaRaViewModel

class GroupQuadaRaViewModelFactory @Inject constructor(
    @Named("groupId") private val groupId: String,
    @Named("caseAction") private val caseAction: CaseAction,
    private val useCases: GroupQuadaRaViewModelUseCases,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only GroupQuadaRaViewModel is supported; any other class throws AssertionError, so the
        // unchecked cast that follows cannot mismatch.
        if (modelClass != GroupQuadaRaViewModel::class.java) throw AssertionError("Unsupported class.")
        return GroupQuadaRaViewModel(
            groupId,
            caseAction,
            useCases
        ) as T
    }
}
