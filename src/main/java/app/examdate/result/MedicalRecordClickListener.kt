/*
 * Forwards the record it was built with to its adapter's onDateSelected callback, ignoring which
 * view was clicked.
 */
package app.examdate.result

import android.view.View
import jp.co.prirevia.xmpp.exam.IMedicalRecord

class MedicalRecordClickListener constructor(
    private val adapter: MedicalRecordAdapter,
    private val medicalRecord: IMedicalRecord
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onDateSelected(medicalRecord)
    }
}
