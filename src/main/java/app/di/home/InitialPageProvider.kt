/*
 * Supplies the home screen's optional starting page to the injector by reading it from the
 * launching intent of the home activity.
 */
package app.di.home

import dagger.internal.Factory
import app.di.core.HomeActivityModule
import javax.inject.Provider
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage

class InitialPageProvider constructor(
    private val module: HomeActivityModule,
    private val activityProvider: Provider<HomeActivity>
) : Factory<HomePage?> {

    override fun get(): HomePage? {
        val activity: HomeActivity = activityProvider.get()

        // The safe cast yields null both when the extra is absent and when it holds some other
        // type.
        return activity.intent.getSerializableExtra(
            "EXTRA_INITIAL_PAGE"
        ) as? HomePage
    }
}
