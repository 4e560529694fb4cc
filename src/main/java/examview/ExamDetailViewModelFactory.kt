/*
 * Gives a ViewModelProvider the ExamDetailViewModel for an exam screen, passing its arguments
 * through to the constructor; a request for any other class throws AssertionError.
 */
package examview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.prirevia.join.presentation.exam.details.ExamDetailTypes
import jp.co.prirevia.xmpp.exam.IMedicalRecord
import jp.co.prirevia.xmpp.exam.IPatientDetail

/**
 * ViewModel生成処理のFactoryクラス
 */
class ExamDetailViewModelFactory(
    private val patientDetail: IPatientDetail?,
    private val medicalRecord: IMedicalRecord?,
    private val tenantId: String,
    private val examType: ExamDetailTypes,
    private val searchTypeValue: String,
    private val searchTypeReadable: String,
    private val shareId: String,
    private val patientId: String,
    private val gender: String
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is only reached after the class equality check, so T is
     * ExamDetailViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == ExamDetailViewModel::class.java) {
            // The order differs from this factory's own: examType goes first, and searchTypeValue
            // and searchTypeReadable become examTypeValue and examTypeReadable.
            return ExamDetailViewModel(
                examType,
                patientDetail,
                medicalRecord,
                tenantId,
                searchTypeValue,
                searchTypeReadable,
                shareId,
                patientId,
                gender
            ) as T
        }
        throw AssertionError("Unsupported class.")
    }
}
