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
     * query is a Boolean and query1 to query7 are optional Strings. query8 is the only numeric
     * filter. Results come back paged.
     */
    suspend fun searchProfiles(query:Boolean,
                            query1:String?,
                            query2:String?,
                            query3:String?,
                            query4:String?,
                            query5:String?,
                            query6:String?,
                            query7:String?,
                            query8:Int?):Result2<PagedResponse<List<Case>>>
    suspend fun listProfileSummaries(id:String):Result2<List<CaseAccessControl>>
    suspend fun getProfile(id:String):Result2<Case>
    suspend fun isLinked(id:String,linkId:String):Result2<Boolean>
    suspend fun exists(profileId:String):Result2<Boolean>
    /**
     * Only searchEnabled is a Boolean. The other six settings are nullable Strings, and the result
     * is the list of cases.
     */
    suspend fun updateSettings(id:String,
                               searchEnabled:Boolean,
                               inquiryEnabled:String?,
                               groupsEnabled:String?,
                               validationEnabled:String?,
                               groupCreationEnabled:String?,
                               guaranteedEnabled:String?,
                               requestsEnabled:String?):Result2<List<Case>>
    /**
     * Takes the same optional filter set as searchProfiles, scoped to one id, and also returns a
     * PagedResponse.
     */
    suspend fun searchProfilesFiltered(id:String,
                                       searchEnabled:Boolean,
                                       query1:String?,
                                       query2:String?,
                                       query3:String?,
                                       query4:String?,
                                       query5:String?,
                                       query6:String?,
                                       query7:String?,
                                       query8:Int?
    ):Result2<PagedResponse<List<Case>>>
    suspend fun fetchMembers(id:String):Result2<List<Protocol>>
    suspend fun updateProfile(id:String,info: CaseInformation):Result2<CaseInformation>
    suspend fun fetchProfileByCode(id:String,code:String):Result2<Case>
    suspend fun hasPermission(id:String,query: CaseLocation.LocationRegistrationInfo):Result2<Boolean>
    /**
     * page is nullable, so callers may omit it.
     */
    suspend fun listTeams(id:String,page:Int?):Result2<List<CaseLocation>>
    suspend fun getSettings(id:String):Result2<GroupCaseSettings>
    suspend fun createInvitation(id:String,email:String):Result2<Event>
    /**
     * Paged result. query4 is the only Int among the optional filters.
     */
    suspend fun listCases(id:String,query1:String?,query2:String?,query3:String?,query4:Int?):Result2<PagedResponse<List<Event>>>
    suspend fun getMember(id:String):Result2<Protocol>
    suspend fun setOnlineStatus(isOnline:Boolean):Result2<List<Case>>
    suspend fun findProfile(id:String,query:String):Result2<Case>
    suspend fun removeMember(id:String,query:String):Result2<Boolean>
    suspend fun loadProfile(id:String):Result2<Case>
    suspend fun saveSettings(id:String, settings: GroupCaseSettings): Result2<GroupCaseSettings>
    /**
     * Sends the entries for one step field and returns the resulting ProtocolStepData.
     */
    suspend fun submitCase(id:String,stepId:String,fieldId:String,data:List<ProtocolStepFieldEntry>):Result2<ProtocolStepData>
    suspend fun isAllowed(id:String,detai:String):Result2<Boolean>
    /**
     * onBehalfOf is nullable, and the id and information are required.
     */
    suspend fun createProfile(id:String,
                      information: CaseInformation,
                     onBehalfOf:String?):Result2<Case>
}
