package app.cases.detail

import app.bootstrap.FragmentStackController
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity

/** The case detail activity's fragment stack, on the activity bound at creation. */
class CaseDetailPresenterFactory(
    val module: DefaultLimitSupplier,
    private val activityProvider: Provider<CaseDetailActivity>
) : Factory<FragmentStackController> {
    override fun get(): FragmentStackController = FragmentStackController(activityProvider.get())
}
