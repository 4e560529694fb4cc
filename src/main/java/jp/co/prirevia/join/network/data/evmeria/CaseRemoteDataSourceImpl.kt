/*
 * Adapts the case, protocol, sharing, settings and location endpoints of JoinRestPrivateApiClient
 * to the app's domain types, returning every outcome as a Result. Each override follows one path:
 * it builds a request body from domain input where needed, makes one suspending client call, and
 * then does one of two things. On success it maps the response value into domain objects with the
 * app.evmeria.mapping extensions. On failure it turns the ApiError into a coded Result.Error
 * through mapApiError. A successful call whose value (or page data) is null becomes a Result.Error
 * built with no arguments. The class keeps no state besides the injected client, so the methods
 * need no particular call order.
 */
package jp.co.prirevia.join.network.data.evmeria

import app.cases.Case
import app.cases.CaseAccessControl
import app.cases.CaseInformation
import app.cases.CaseLocation
import app.cases.Event
import app.cases.GroupCaseSettings
import app.cases.Protocol
import app.cases.ProtocolStepData
import api.client.ApiClient as CaseRemoteDataSource
import app.evmeria.mapping.toCaseDomain
import app.evmeria.mapping.toCaseInformation
import app.evmeria.mapping.toCaseSettingsDomain
import app.evmeria.mapping.toCreateBody
import app.evmeria.mapping.toEventDomain
import app.evmeria.mapping.toProtocolDomain
import app.evmeria.mapping.toProtocolStepDomain
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationRegisterBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.FieldUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.GroupCaseSettingsUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolAddBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.StepUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.toFailureResult
import result.Result2 as Result
import javax.inject.Inject

/**
 * Implements the interface imported here as CaseRemoteDataSource; the injected client is the only
 * dependency, and each method makes exactly one call on it.
 */
internal class CaseRemoteDataSourceImpl @Inject constructor(
    val apiClient: JoinRestPrivateApiClient,
) : CaseRemoteDataSource {

    override suspend fun submitCase(
        caseId: String,
        stepId: String,
        fieldId: String,
        values: List<ProtocolStepFieldEntry>,
    ): Result<ProtocolStepData> {
        // Each entry in values becomes one FieldUpdateBody, so a list of two entries sends two
        // fields in one StepUpdateBody; an empty list sends a body with no fields.
        val body = StepUpdateBody(
            fields = values.map { FieldUpdateBody(fieldId = it.fieldId, values = it.values) }
        )
        // The separate fieldId argument is passed to updateStep beside the body and is not itself
        // copied into the body.
        val result = apiClient.updateStep(caseId, stepId, fieldId, body)
        return if (result.isSuccess()) {
            // A successful response with a null value still yields Result.Error(), because the let
            // block is skipped and the Elvis operator falls through.
            result.value?.let { Result.Success(it.toProtocolStepDomain()) } ?: Result.Error()
        } else {
            // A failure with an ApiError gets a coded Result.Error from mapApiError; a failure
            // whose error is null gives a Result.Error() with no code.
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun setOnlineStatus(incEvents: Boolean): Result<List<Case>> {
        val result = apiClient.getCases(incEvents)
        // Success is read here through the isSuccessful property rather than isSuccess();
        // incEvents is forwarded unchanged to getCases.
        return if (result.isSuccessful) {
            // Every case in the list is mapped; an empty list gives Success with an empty list,
            // not an error.
            result.value?.let { list -> Result.Success(list.map { it.toCaseDomain() }) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun loadProfile(caseId: String): Result<Case> {
        // Calls openCase and returns the case from the response mapped to the domain type.
        val result = apiClient.openCase(caseId)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getProfile(id: String): Result<Case> {
        val result = apiClient.getCase(id)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun findProfile(caseId: String, protocolId: String): Result<Case> {
        // Calls setMainProtocol and returns the updated case from the response, not the arguments.
        val result = apiClient.setMainProtocol(caseId, protocolId)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun fetchProfileByCode(caseId: String, protocolId: String): Result<Case> {
        // The protocolId is wrapped in a ProtocolAddBody, and the case returned by addProtocol is
        // mapped back.
        val result = apiClient.addProtocol(caseId, ProtocolAddBody(protocolId))
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun isLinked(caseId: String, groupId: String): Result<Boolean> {
        // Only success is checked and no response value is read, so this method never returns
        // Success(false); a caller only needs to look for Result.Error.
        val result = apiClient.addCaseShare(caseId, groupId)
        return if (result.isSuccessful) {
            Result.Success(true)
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun updateProfile(caseId: String, info: CaseInformation): Result<CaseInformation> {
        // The domain information is converted with the same toCreateBody used when creating a
        // case, and the information returned by the server, not the input, is mapped back.
        val result = apiClient.updateCaseInformation(caseId, info.toCreateBody())
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseInformation()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun removeMember(id: String, groupId: String): Result<Boolean> {
        // Calls transferCase with the id and groupId; success is reported as Success(true) without
        // reading any response value.
        val result = apiClient.transferCase(id, groupId)
        return if (result.isSuccess()) {
            Result.Success(true)
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun exists(id: String): Result<Boolean> {
        // Calls closeCase; as with the other Boolean-returning methods here, the only success
        // value is true.
        val result = apiClient.closeCase(id)
        return if (result.isSuccess()) {
            Result.Success(true)
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun fetchMembers(protocolId: String): Result<List<Protocol>> {
        // The protocolId is passed to getProtocols, and each returned protocol is mapped with
        // toProtocolDomain.
        val result = apiClient.getProtocols(protocolId)
        return if (result.isSuccess()) {
            result.value?.let { list -> Result.Success(list.map { it.toProtocolDomain() }) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getMember(id: String): Result<Protocol> {
        val result = apiClient.getProtocol(id)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toProtocolDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun searchProfiles(
        incEvents: Boolean,
        protocolId: String?,
        name: String?,
        status: String?,
        bednum: String?,
        diagnosis: String?,
        sort: String?,
        cursor: String?,
        perPage: Int?,
    ): Result<PagedData<List<Case>>> {
        // All filter and paging arguments are forwarded in the order given, and nulls are passed
        // on unchanged.
        val result = apiClient.getPagedCases(incEvents, protocolId, name, status, bednum, diagnosis, sort, cursor, perPage)
        return if (result.isSuccess()) {
            // Two cases lead to Result.Error(): a null page value, or a page whose data is null,
            // because the inner let then yields null. The cursors are copied untouched, so a page
            // with a null nextCursor keeps it null for the caller.
            result.value?.let { p ->
                p.data?.let { data ->
                    Result.Success(PagedData(data = data.map { it.toCaseDomain() }, previousCursor = p.previousCursor, nextCursor = p.nextCursor))
                }
            } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun getSettings(groupId: String): Result<GroupCaseSettings> {
        // Fetches the group's case settings and maps them with toCaseSettingsDomain.
        val result = apiClient.getCaseSettings(groupId)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseSettingsDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun hasPermission(id: String, body: CaseLocation.LocationRegistrationInfo): Result<Boolean> {
        // Copies latitude, longitude, accuracy and timestamp one-to-one into the request body; no
        // conversion or range check happens here.
        val apiBody = CaseLocationRegisterBody(
            latitude = body.latitude,
            longitude = body.longitude,
            accuracy = body.accuracy,
            timestamp = body.timestamp,
        )
        // Calls registerCaseLocation, and success is returned as Success(true) with no response
        // value read.
        val result = apiClient.registerCaseLocation(id, apiBody)
        return if (result.isSuccess()) {
            Result.Success(true)
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun listProfileSummaries(groupId: String): Result<List<CaseAccessControl>> {
        // Fetches the shares for groupId; the response list is mapped inline below rather than
        // through a mapping extension.
        val result = apiClient.getCaseShares(groupId)
        return if (result.isSuccess()) {
            result.value?.let { list ->
                Result.Success(list.map {
                    // Each share is rebuilt field by field, so the caseId, groupId, owner, read
                    // and write values pass through as received.
                    CaseAccessControl(caseId = it.caseId, groupId = it.groupId, owner = it.owner, read = it.read, write = it.write)
                })
            } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun listCases(
        caseId: String,
        name: String?,
        diagnosis: String?,
        bednum: String?,
        perPage: Int?,
    ): Result<PagedData<List<Event>>> {
        // No cursor argument is taken, so only the filters and perPage shape this request; the
        // cursors of the returned page are still passed back to the caller.
        val result = apiClient.getPagedCaseEvents(caseId, name, diagnosis, bednum, perPage)
        return if (result.isSuccess()) {
            // Follows the same null rules as the case pages: a null page or null data gives
            // Result.Error(), and each event is mapped with toEventDomain.
            result.value?.let { p ->
                p.data?.let { data ->
                    Result.Success(PagedData(data = data.map { it.toEventDomain() }, previousCursor = p.previousCursor, nextCursor = p.nextCursor))
                }
            } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun isAllowed(groupId: String, caseId: String): Result<Boolean> {
        // Passes groupId before caseId to deleteCaseShare; success is reported only as
        // Success(true).
        val result = apiClient.deleteCaseShare(groupId, caseId)
        return if (result.isSuccess()) {
            Result.Success(true)
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun createProfile(groupId: String, info: CaseInformation, owner: String?): Result<Case> {
        // The owner argument is sent as the protocolId of CaseCreateBody, and the information goes
        // through toCreateBody before sending.
        val result = apiClient.createCase(groupId, CaseCreateBody(caseInformation = info.toCreateBody(), protocolId = owner))
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toCaseDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun saveSettings(group: String, settings: GroupCaseSettings): Result<GroupCaseSettings> {
        // The update body is built from exactly these three settings fields, copied without
        // change.
        val apiBody = GroupCaseSettingsUpdateBody(
            allowReopen = settings.allowReopen,
            defaultProtocolId = settings.defaultProtocolId,
            closeAfter = settings.closeAfter,
        )
        val result = apiClient.updateGroupCaseSettings(group, apiBody)
        return if (result.isSuccess()) {
            // The result is mapped from the response, not from the settings argument.
            result.value?.let { Result.Success(it.toCaseSettingsDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun updateSettings(
        groupId: String,
        incEvents: Boolean,
        protocolId: String?,
        name: String?,
        status: String?,
        bednum: String?,
        diagnosis: String?,
        sort: String?,
    ): Result<List<Case>> {
        // Unlike searchProfilesFiltered, no cursor or perPage is passed, and the whole list comes
        // back without paging data.
        val result = apiClient.getGroupCases(groupId, incEvents, protocolId, name, status, bednum, diagnosis, sort)
        return if (result.isSuccess()) {
            result.value?.let { cases -> Result.Success(cases.map { it.toCaseDomain() }) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun createInvitation(groupId: String, caseId: String): Result<Event> {
        // Calls getCaseEvent with groupId and caseId in the same order as this method's parameters
        // and maps the one returned event.
        val result = apiClient.getCaseEvent(groupId, caseId)
        return if (result.isSuccess()) {
            result.value?.let { Result.Success(it.toEventDomain()) } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun searchProfilesFiltered(
        groupId: String,
        incEvents: Boolean,
        protocolId: String?,
        owner: String?,
        bednum: String?,
        status: String?,
        diagnosis: String?,
        sort: String?,
        cursor: String?,
        perPage: Int?,
    ): Result<PagedData<List<Case>>> {
        // In this call owner and bednum come before status, which matches this method's parameter
        // order; the paging result is then unwrapped under the same null rules as searchProfiles.
        val result = apiClient.getPagedGroupCases(groupId, incEvents, protocolId, owner, bednum, status, diagnosis, sort, cursor, perPage)
        return if (result.isSuccess()) {
            result.value?.let { p ->
                p.data?.let { data ->
                    Result.Success(PagedData(data = data.map { it.toCaseDomain() }, previousCursor = p.previousCursor, nextCursor = p.nextCursor))
                }
            } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    override suspend fun listTeams(caseId: String, limit: Int?): Result<List<CaseLocation>> {
        val result = apiClient.getCaseLocations(caseId, limit)
        return if (result.isSuccess()) {
            // Each location is copied field by field into CaseLocation. The userName field is not
            // read from the response but set to a fixed literal, while accumulatedDistance and the
            // other fields come straight from the response.
            result.value?.let { list ->
                Result.Success(list.map { loc ->
                    CaseLocation(
                        id = loc.id,
                        latitude = loc.latitude,
                        longitude = loc.longitude,
                        accuracy = loc.accuracy,
                        userId = loc.userId,
                        userName = "",
                        caseId = loc.caseId,
                        createdAt = loc.createdAt,
                        accumulatedDistance = loc.accumulatedDistance,
                    )
                })
            } ?: Result.Error()
        } else {
            result.error?.mapApiError() ?: Result.Error()
        }
    }

    /** case 系 ApiError を Result.Error にマッピングする。 */
    fun ApiError.mapApiError(): Result.Error {
        // Each flag below scans fieldErrors for any entry with a given code. For most flags the
        // entry's source must also match.
        val codes = fieldErrors
        // NOT_MEMBER matches with any source, as do PAGINATION_INVALID_CURSOR and
        // GROUP_ADMIN_REQUIRED further down.
        val hasNotMember = codes.any { it.code == "NOT_MEMBER" }
        // The same RESOURCE_NOT_FOUND code is told apart by source. For example, a not-found error
        // with source protocol_id sets only hasProtocolNotFound, not this flag.
        val hasGroupNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "group_id" }
        val hasProtocolNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "protocol_id" }
        val hasCurrentUserForbidden = codes.any { it.code == "FORBIDDEN" && it.source == "current_user" }
        val hasCaseNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "case_id" }
        val hasCaseForbidden = codes.any { it.code == "FORBIDDEN" && it.source == "case_id" }
        val hasInvalidCursor = codes.any { it.code == "PAGINATION_INVALID_CURSOR" }
        val hasProtocolNotValid = codes.any { it.code == "PROTOCOL_NOT_VALID" && it.source == "protocol_id" }
        val hasProtocolNotInCase = codes.any { it.code == "PROTOCOL_NOT_ADDED_TO_CASE" && it.source == "protocol_id" }
        val hasStepNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "protocol_step_id" }
        val hasFieldNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "field_id" }
        val hasCaseCannotClose = codes.any { it.code == "CASE_CANNOT_BE_CLOSED" && it.source == "case_id" }
        val hasCaseCannotReopen = codes.any { it.code == "CASE_CANNOT_BE_REOPENED" && it.source == "case_id" }
        val hasGroupAdminRequired = codes.any { it.code == "GROUP_ADMIN_REQUIRED" }
        val hasDefaultProtocolNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "default_protocol_id" }
        val hasInvalidGroup = codes.any { it.code == "INVALID_GROUP" && it.source == "group_id" }
        val hasInvalidEventType = codes.any { it.code == "INVALID_EVENT_TYPE" && it.source == "type" }
        val hasEventIdNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "event_id" }
        val hasAlreadyMainProtocol = codes.any { it.code == "ALREADY_MAIN_PROTOCOL" && it.source == "protocol_id" }
        val hasCaseLocationNotFound = codes.any { it.code == "RESOURCE_NOT_FOUND" && it.source == "case_location_id" }
        val hasNotOwner = codes.any { it.code == "NOT_OWNER" && it.source == "current_user" }
        val hasAlreadyShared = codes.any { it.code == "ALREADY_SHARED" && it.source == "group_id" }
        val hasShareLimitExceeded = codes.any { it.code == "SHARE_LIMIT_EXCEEDED" && it.source == "case_id" }
        val hasCannotDeleteOwnerShare = codes.any { it.code == "CANNOT_DELETE_OWNER_SHARE" && it.source == "group_id" }
        val hasNotShared = codes.any { it.code == "NOT_SHARED" && it.source == "group_id" }
        val hasInvalidValue = codes.any { it.code == "INVALID_VALUE" && it.source == "value" }

        // Branches are tried from top to bottom, and the first true flag wins, so this order sets
        // the priority when several errors arrive together. For example, if fieldErrors holds both
        // NOT_MEMBER and a case_id RESOURCE_NOT_FOUND, errorCode 40 is returned and 9 is never
        // reached.
        return when {
            hasNotMember -> Result.Error(errorCode = 40)
            hasGroupNotFound -> Result.Error(errorCode = 62)
            hasProtocolNotFound -> Result.Error(errorCode = 63)
            hasCurrentUserForbidden -> Result.Error(errorCode = 71)
            hasCaseNotFound -> Result.Error(errorCode = 9)
            hasCaseForbidden -> Result.Error(errorCode = 72)
            hasInvalidCursor -> Result.Error(errorCode = -29)
            hasProtocolNotValid -> Result.Error(errorCode = 73)
            hasProtocolNotInCase -> Result.Error(errorCode = 74)
            hasStepNotFound -> Result.Error(errorCode = 65)
            hasFieldNotFound -> Result.Error(errorCode = 66)
            hasCaseCannotClose -> Result.Error(errorCode = 75)
            hasCaseCannotReopen -> Result.Error(errorCode = 76)
            hasGroupAdminRequired -> Result.Error(errorCode = 49)
            hasDefaultProtocolNotFound -> Result.Error(errorCode = 67)
            hasInvalidGroup -> Result.Error(errorCode = 77)
            hasInvalidEventType -> Result.Error(errorCode = 78)
            hasEventIdNotFound -> Result.Error(errorCode = 69)
            hasAlreadyMainProtocol -> Result.Error(errorCode = 79)
            hasCaseLocationNotFound -> Result.Error(errorCode = 70)
            hasNotOwner -> Result.Error(errorCode = 80)
            hasAlreadyShared -> Result.Error(errorCode = 81)
            hasShareLimitExceeded -> Result.Error(errorCode = 82)
            hasCannotDeleteOwnerShare -> Result.Error(errorCode = 83)
            hasNotShared -> Result.Error(errorCode = 84)
            // An ApiError that matches none of the flags, including one with empty fieldErrors,
            // falls through to the else branch, which delegates to toFailureResult(null).
            hasInvalidValue -> Result.Error(errorCode = 85)
            else -> toFailureResult(null)
        }
    }
}
