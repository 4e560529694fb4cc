package modules

import jp.co.prirevia.join.presentation.eeg.viewer.EegViewerActivity

/**
 * The EEG viewer's module (its injector factory makes one for each activity): the tenant and the EEG record
 * the viewer shows, from the extras the EEG details screen puts on its intent ("tenant_id", "eeg_id").
 */
class EegViewerModule {
    fun tenantId(activity: EegViewerActivity): String = activity.intent.getStringExtra("tenant_id")!!

    fun eegId(activity: EegViewerActivity): String = activity.intent.getStringExtra("eeg_id")!!
}
