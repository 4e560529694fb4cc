/*
 * Supplies the IPatientDetail stored in the exam date result fragment's arguments under the
 * "patientDetails" key, fetching the fragment from its provider on each get call.
 */
package app.examdate.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.config.ConfigProvider
import dagger.internal.Factory
import java.io.Serializable
import java.util.Objects
import javax.inject.Provider
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment
import jp.co.prirevia.xmpp.exam.IPatientDetail

class PatientDetailProvider constructor(
    private val module: ConfigProvider,
    private val fragmentProvider: Provider<ExamDateResultFragment>
) : Factory<IPatientDetail> {

    override fun get(): IPatientDetail {
        val fragment: Fragment = fragmentProvider.get()
        Objects.requireNonNull(module)
        val arguments: Bundle? = fragment.arguments
        val serializable: Serializable? = arguments?.getSerializable("patientDetails")
        // A missing bundle or key gives null, and this non-null cast then throws, as it also does
        // for a value of another type.
        val detail = serializable as IPatientDetail
        return Objects.requireNonNull(detail, "Cannot return null from a non-@Nullable @Provides method")
    }
}
