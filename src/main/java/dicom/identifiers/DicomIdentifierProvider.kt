/*
 * Supplies the DICOM identifier for injection. It reads the "dicom_identifier" string extra from
 * the browser activity's intent on each get call, and gives null when the intent or extra is
 * absent.
 */
package dicom.identifiers

import app.ui.biomonitortime.TimeListProvider
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity

class DicomIdentifierProvider(
    val dicomBrowserModule: TimeListProvider,
    val activityProvider: Provider<DicomBrowserActivity>,
) : Factory<String?> {
    override fun get(): String? {
        val activity = activityProvider.get()
        val intent = activity.intent
        return intent?.getStringExtra("dicom_identifier")
    }
}
