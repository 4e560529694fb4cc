/*
 * Names the browser's navigation routes and their title strings; Preview's route holds a dicomId
 * placeholder.
 */
package jp.co.prirevia.join.presentation.dicom.browser

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class DicomDestination(
    val route: String,
    @StringRes val titleRes: Int
) {
    List("list", R.string.join_exams_dicom_list),
    Preview("preview/{dicomId}", R.string.dicom_details)
}
