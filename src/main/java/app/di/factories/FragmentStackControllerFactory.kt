package app.di.factories

import app.bootstrap.FragmentStackController
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.BaseActivity

/**
 * The back stack controller of an activity, one per activity subcomponent (the injectors wrap it in
 * DoubleCheck). module is the activity's module and kind the binding's index in the injector; the
 * controller is made from the activity alone.
 */
class FragmentStackControllerFactory(
    val module: Any?,
    val activity: Provider<*>,
    val kind: Int
) : Factory<FragmentStackController> {
    override fun get(): FragmentStackController = FragmentStackController(activity.get() as BaseActivity)
}
