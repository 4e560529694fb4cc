package app.ui.biomonitortime

import jp.co.prirevia.join.presentation.mfer.common.MferBaseViewModel
import jp.co.prirevia.xmpp.biomonitor.IBiomonitor

class BiomonitorViewModel(biomonitor: IBiomonitor, date: String) : MferBaseViewModel() {
    /**
     * The date is stored as selectedId, and the model starts with isLoading true.
     */
    init {
        this.biomonitor = biomonitor
        this.selectedId = date
        isLoading = true
    }
}
