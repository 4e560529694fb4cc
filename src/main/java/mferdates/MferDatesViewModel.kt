package mferdates

import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

/** The recording dates of one monitor (MferDatesFragment's); the monitor comes from the fragment's arguments. */
class MferDatesViewModel(biomonitor: IBiomonitor) : MferBaseViewModel() {
    init {
        this.biomonitor = biomonitor
    }
}
