package app.examdate.provider

import android.os.BaseBundle
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment

/**
 * The start of the searched service time (millis) from the date results' arguments, as
 * ServiceTimeToProvider reads its end; -1 when the fragment has no arguments.
 */
class StartTimeProvider constructor(
    private val module: ConfigProvider,
    private val fragmentProvider: Provider<ExamDateResultFragment>
) : Factory<Long> {
    override fun get(): Long {
        val fragment: Fragment = fragmentProvider.get()
        Objects.requireNonNull(module)
        val arguments: BaseBundle? = fragment.arguments
        return arguments?.getLong("searchServiceTimeFrom") ?: -1L
    }
}
