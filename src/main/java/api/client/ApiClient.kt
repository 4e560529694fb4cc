package api.client

import app.cases.Case
import app.cases.CaseAccessControl
import app.cases.CaseInformation
import app.cases.CaseLocation
import app.cases.Event
import app.cases.GroupCaseSettings
import app.cases.Protocol
import app.cases.ProtocolStepData
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData as PagedResponse
import result.Result2

/**
 * Suspending remote calls, each answering a Result2.
 */
interface ApiClient {
    /**
     * incEvents is a Boolean and protocolId to cursor are optional Strings. perPage is the only
     * numeric filter. Results come back paged.
     */
    suspend fun searchProfiles(incEvents:Boolean,
                            protocolId:String?,
                            name:String?,
                            status:String?,
                            bednum:String?,
                            diagnosis:String?,
                            sort:String?,
                            cursor:String?,
                            perPage:Int?):Result2<PagedResponse<List<Case>>>
    suspend fun listProfileSummaries(groupId:String):Result2<List<CaseAccessControl>>
    suspend fun getProfile(id:String):Result2<Case>
    suspend fun isLinked(caseId:String,groupId:String):Result2<Boolean>
    suspend fun exists(id:String):Result2<Boolean>
    /**
     * Only incEvents is a Boolean. The other six filters are nullable Strings, and the result
     * is the list of cases.
     */
    suspend fun updateSettings(groupId:String,
                               incEvents:Boolean,
                               protocolId:String?,
                               name:String?,
                               status:String?,
                               bednum:String?,
                               diagnosis:String?,
                               sort:String?):Result2<List<Case>>
    /**
     * Takes the same optional filter set as searchProfiles, scoped to one id, and also returns a
     * PagedResponse.
     */
    suspend fun searchProfilesFiltered(groupId:String,
                                       incEvents:Boolean,
                                       protocolId:String?,
                                       owner:String?,
                                       bednum:String?,
                                       status:String?,
                                       diagnosis:String?,
                                       sort:String?,
                                       cursor:String?,
                                       perPage:Int?
    ):Result2<PagedResponse<List<Case>>>
    suspend fun fetchMembers(protocolId:String):Result2<List<Protocol>>
    suspend fun updateProfile(caseId:String,info: CaseInformation):Result2<CaseInformation>
    suspend fun fetchProfileByCode(caseId:String,protocolId:String):Result2<Case>
    suspend fun hasPermission(id:String,body: CaseLocation.LocationRegistrationInfo):Result2<Boolean>
    /**
     * limit is nullable, so callers may omit it.
     */
    suspend fun listTeams(caseId:String,limit:Int?):Result2<List<CaseLocation>>
    suspend fun getSettings(groupId:String):Result2<GroupCaseSettings>
    suspend fun createInvitation(groupId:String,caseId:String):Result2<Event>
    /**
     * Paged result. perPage is the only Int among the optional filters.
     */
    suspend fun listCases(caseId:String,name:String?,diagnosis:String?,bednum:String?,perPage:Int?):Result2<PagedResponse<List<Event>>>
    suspend fun getMember(id:String):Result2<Protocol>
    suspend fun setOnlineStatus(incEvents:Boolean):Result2<List<Case>>
    suspend fun findProfile(caseId:String,protocolId:String):Result2<Case>
    suspend fun removeMember(id:String,groupId:String):Result2<Boolean>
    suspend fun loadProfile(caseId:String):Result2<Case>
    suspend fun saveSettings(group:String, settings: GroupCaseSettings): Result2<GroupCaseSettings>
    /**
     * Sends the entries for one step field and returns the resulting ProtocolStepData.
     */
    suspend fun submitCase(caseId:String,stepId:String,fieldId:String,values:List<ProtocolStepFieldEntry>):Result2<ProtocolStepData>
    suspend fun isAllowed(groupId:String,caseId:String):Result2<Boolean>
    /**
     * owner is nullable, and the group id and information are required.
     */
    suspend fun createProfile(groupId:String,
                      info: CaseInformation,
                     owner:String?):Result2<Case>
}
