/*
 * Maps each EEG browser screen to its route pattern and title string; Details takes tenantId and
 * eegId path arguments.
 */
package jp.co.prirevia.join.presentation.eeg.browser

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

enum class EegDestination(
    val route: String,
    @StringRes
    val titleRes: Int,
) {
    List(
        route = "list",
        titleRes = R.string.join_exams_eeg_list,
    ),
    Details(
        route = "details/{tenantId}/{eegId}",
        titleRes = R.string.join_exams_eeg_details,
    )
}
