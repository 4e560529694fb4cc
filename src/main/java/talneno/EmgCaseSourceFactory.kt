package talneno

import app.talneno.ComponentFactory
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment
import jp.co.prirevia.joindatabase.model.EmgCase

/** The case of the timestamp registration screen, from its arguments ("case", set by newInstance). */
class EmgCaseSourceFactory(
    val module: ComponentFactory,
    private val fragmentProvider: Provider<*>,
    val kind: Int
) : Factory<EmgCase> {
    override fun get(): EmgCase =
        (fragmentProvider.get() as CaseTimestampRegistrationFragment).requireArguments().getSerializable("case") as EmgCase
}
