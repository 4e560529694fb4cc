/*
 * Pairs each exam kind with a title string resource and an icon drawable, as singleton objects
 * under one sealed parent.
 */
package jp.co.prirevia.join.presentation.home.exams

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.prirevia.join.R

/**
 * Being sealed, a when over ExamType can list these four objects without an else branch.
 */
sealed class ExamType(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
) {
    object DicomExamType : ExamType(
        titleRes = R.string.dicom,
        iconRes = R.drawable.ic_exam_dicom,
    )

    object EegExamType : ExamType(
        titleRes = R.string.join_exams_eeg,
        iconRes = R.drawable.ic_exam_eeg,
    )

    object MferExamType : ExamType(
        titleRes = R.string.mfer,
        iconRes = R.drawable.ic_exam_mfer,
    )

    object HumanBridgeExamType : ExamType(
        titleRes = R.string.human_bridge,
        iconRes = R.drawable.ic_exam_prescription_lab,
    )
}
