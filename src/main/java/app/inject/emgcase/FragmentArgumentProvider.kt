package app.inject.emgcase

import androidx.fragment.app.Fragment
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment
import jp.co.prirevia.joindatabase.model.EmgCase

/**
 * Provides fragment arguments as injectable values. The [index] parameter selects which
 * argument and type to return:
 * - 0 → [EmgCase] extracted from "case" argument
 * - any other value → [String] extracted from "examType" argument, or an empty string
 */
class FragmentArgumentProvider(
    val owner: Any,
    val fragmentProvider: Provider<*>,
    val index: Int,
) : Factory<Any> {

    override fun get(): Any {
        return when (index) {
            0 -> {
                // Each branch casts owner and the provider result to one fixed type, so a
                // mismatched index throws ClassCastException.
                val module = owner as DebugLog
                val fragment: Fragment = fragmentProvider.get() as TalneNoFragment
                Objects.requireNonNull(module)
                // requireArguments throws if the fragment has no arguments, and the non-null
                // assertion throws if "case" is absent.
                val emgCase = fragment.requireArguments().getSerializable("case")!! as EmgCase
                Objects.requireNonNull(emgCase, "Cannot return null from a non-@Nullable @Provides method")
                emgCase
            }
            else -> {
                val module = owner
                val fragment: Fragment = fragmentProvider.get() as Fragment
                Objects.requireNonNull(module)
                // Missing arguments or a missing "examType" key both yield an empty string rather
                // than null.
                fragment.arguments?.getString("examType") ?: ""
            }
        }
    }
}
