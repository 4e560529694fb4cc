/*
 * Declares suspending remote calls. Two of them fetch protocol or case-group data as TermsOfUse
 * results, and one sends a case timestamp as a JSON string.
 */
package app.data.remote

import app.terms.model.TermsOfUse
import jp.co.prirevia.join.domain.model.region.Region
import result.Result2

interface CaseRemoteApi {
    suspend fun getEmergencyProtocols(tenantRegion: Region, groupJid: String): Result2<TermsOfUse>
    suspend fun sendCaseTimestamp(caseId: String, json: String): Result2<Unit>
    suspend fun getCaseGroup(caseId: String): Result2<TermsOfUse>
}
