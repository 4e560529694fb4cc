package app.cases5

import app.error.Outcome
import jp.co.prirevia.joindatabase.model.EmgCase

/** Where the current emergency cases come from (CaseFetcher: through the XMPP service's binder). */
interface CaseListSource {
    fun fetchCases(): Outcome<List<EmgCase>>
}
