/*
 * Supplies the search end time as a Long from the exam date result fragment's
 * "searchServiceTimeTo" argument, fetching the fragment from its provider each time.
 */
package app.examdate.result

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

class ServiceTimeToProvider constructor(
    private val module: ConfigProvider,
    private val fragmentProvider: Provider<ExamDateResultFragment>
) : Factory<Long> {

    /** Search end time from the fragment arguments, or -1 when there are no arguments. */
    override fun get(): Long {
        val fragment: Fragment = fragmentProvider.get()
        Objects.requireNonNull(module)
        val arguments: BaseBundle? = fragment.arguments
        // A bundle without the key gives 0 from getLong, not -1; only a null bundle yields -1.
        return arguments?.getLong("searchServiceTimeTo") ?: -1L
    }
}
