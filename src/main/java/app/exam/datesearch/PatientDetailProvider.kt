/*
 * Dagger module that supplies IPatientDetail from the fragment's "patientDetails" argument.
 */
package app.exam.datesearch

import dagger.Module
import dagger.Provides

import jp.co.prirevia.xmpp.exam.IPatientDetail

@Module
internal class PatientDetailProvider {
    @Provides
    fun providePatientDetail(
            fragment: ExamDateSearchFragment): IPatientDetail {
        // Missing arguments or a missing key make this cast throw, because the return type is
        // non-null.
        return fragment.arguments?.getSerializable("patientDetails") as IPatientDetail
    }
}
