/*
 * Fetches medical records for the given entries through the binder off the calling coroutine's
 * thread, then publishes the records, an error or a permission message through the view model's
 * observable fields.
 */
package jp.co.prirevia.join.presentation.exam.date.result

import app.examdate.result.MedicalRecordSearchViewModel as ExamDateResultViewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.runInBackground
import jp.co.prirevia.xmpp.XmppException
import binding.XmppBinderApi as XmppBinder

internal suspend fun ExamDateResultViewModel.searchMedicalRecords(
    binder: XmppBinder,
    entries: Map<String, String>
) {
    try {
        val result = runInBackground(null) {
            binder.getMedicalRecords(entries)
        }
        // Reached only if the background call returned without throwing.
        mutableMedicalRecords.value = result
    } catch (e: XmppException) {
        // 401 and 403 are shown as a missing permission, other errors are passed on
        if (e.errorCode != 401 && e.errorCode != 403) {
            errorEvents.value = e
        } else {
            // Here progress carries a string resource id, not a numeric progress value.
            progress.value = R.string.no_permission_paste_medical_data
        }
    } finally {
        // Runs on success and on every exception, so cancelEvents observers are signalled on each
        // outcome. Exceptions other than XmppException still propagate after this runs.
        cancelEvents.value = Unit
    }
}
