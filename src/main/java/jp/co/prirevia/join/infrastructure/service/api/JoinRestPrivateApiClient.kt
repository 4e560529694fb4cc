/*
 * Wraps the private, session-signed REST API behind suspend calls that return ApiResult values and
 * cold flows of pages. Every call first resolves a PrivateApiContext through getPrivateApiContext,
 * which finds the base URL and session stored in the current AccountSession, or fetches and stores
 * them, and then builds a Retrofit service whose HTTP client carries a SignatureInterceptor. The
 * account and the one cached context are shared state guarded by a lock, so initialiseWithAccount
 * (or assigning account) must happen before requests can succeed, and shutdown clears both. Single
 * calls go through makeRequest, single pages through fetchOnePage, and whole lists through
 * fetchAllPages. UNAUTHORISED errors carrying one of the listed auth codes are reported to the
 * SessionListener on the main dispatcher.
 */
package jp.co.prirevia.join.infrastructure.service.api

import app.network.interceptor.SignatureInterceptor
import app.evmeria.mapping.CaseSettingsResponse
import app.evmeria.mapping.ProtocolResponse
import app.cases5.CaseRegistration
import api.upload.FileRequestBody
import app.directory.DirectoryResponse
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import jp.co.prirevia.join.domain.model.call.AddParticipantBody
import jp.co.prirevia.join.domain.model.call.CallParticipantResponse
import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.domain.model.call.UpdateCallResponse
import jp.co.prirevia.join.domain.model.call.UpdateParticipantResponse
import jp.co.prirevia.join.domain.model.user.AccountDetails
import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ApiError
import jp.co.prirevia.join.infrastructure.service.api.model.ApiResult
import jp.co.prirevia.join.infrastructure.service.api.model.ChatResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ContactResponse
import jp.co.prirevia.join.infrastructure.service.api.model.DeviceRequest
import jp.co.prirevia.join.infrastructure.service.api.model.DicomResponse
import jp.co.prirevia.join.infrastructure.service.api.model.DicomShareTokenResponse
import jp.co.prirevia.join.infrastructure.service.api.model.DicomUrlResponse
import jp.co.prirevia.join.infrastructure.service.api.model.EegResponse
import jp.co.prirevia.join.infrastructure.service.api.model.EmailChangeConfirmation
import jp.co.prirevia.join.infrastructure.service.api.model.EmergencyCaseEvent
import jp.co.prirevia.join.infrastructure.service.api.model.GroupPendingInviteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupSettingsResponse
import jp.co.prirevia.join.infrastructure.service.api.model.InvitationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.LiveViewResponse
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.MediaUpload
import jp.co.prirevia.join.infrastructure.service.api.model.ModifiableSettings
import jp.co.prirevia.join.infrastructure.service.api.model.PagedData
import jp.co.prirevia.join.infrastructure.service.api.model.PublicGroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.RespondTermsOfUseBody
import jp.co.prirevia.join.infrastructure.service.api.model.Settings
import jp.co.prirevia.join.infrastructure.service.api.model.ShareDicomBody
import jp.co.prirevia.join.infrastructure.service.api.model.SiteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.StreamListItemResponse
import jp.co.prirevia.join.infrastructure.service.api.model.StreamResponse
import jp.co.prirevia.join.infrastructure.service.api.model.TermsOfUseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateName
import jp.co.prirevia.join.infrastructure.service.api.model.UpdatePosition
import jp.co.prirevia.join.infrastructure.service.api.model.UserAvatarUpdateResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseAccessControlResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationCreateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseInformationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationRegisterBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.EventResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.GroupCaseSettingsUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolAddBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.ProtocolStepDataResponse
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.StepUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.JoinTenantBody
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import logging.Logger
import app.util3.NetworkMonitor
import app.group.ReadBy
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmChangeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.CreateGroupBody
import jp.co.prirevia.join.infrastructure.service.api.model.GroupInviteBody
import jp.co.prirevia.join.infrastructure.service.api.model.GroupRoleBody
import jp.co.prirevia.join.infrastructure.service.api.model.ResendConfirmationEmail
import jp.co.prirevia.join.infrastructure.service.api.model.ShareToPatientDicomBody
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateGroupInformationBody
import jp.co.prirevia.join.infrastructure.service.api.model.acceptInvitationById
import jp.co.prirevia.join.infrastructure.service.api.model.addCallParticipants
import jp.co.prirevia.join.infrastructure.service.api.model.addCaseShare
import jp.co.prirevia.join.infrastructure.service.api.model.addProtocol
import jp.co.prirevia.join.infrastructure.service.api.model.addUserAsContact
import jp.co.prirevia.join.infrastructure.service.api.model.changeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.changePassword
import jp.co.prirevia.join.domain.model.call.StopRecordCallBody
import app.account.AccountSession
import retrofit2.Response
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton client for the authenticated endpoints; holds at most one cached PrivateApiContext,
 * valid only for the account it was built for. The injected language is sent when creating
 * sessions and resending confirmation emails. The public client creates sessions, and
 * metaDataApiClient supplies the region table used to find the base URL.
 */
@Singleton
internal class JoinRestPrivateApiClient @Inject constructor(
    @Named("appConfigurationLanguage") private val language: String,
    private val publicApiClient: JoinRestPublicApiClient,
    private val metaDataApiClient: JoinApiClient,
    val logger: Logger,
    override val networkMonitor: NetworkMonitor,
) : ApiClient {

    /**
     * Receives authentication failures found by checkAuthenticationErrors; errorMessage is the
     * matching error code, such as "AUTH_SESSION_EXPIRED", and callbacks always arrive on
     * Dispatchers.Main.
     */
    interface SessionListener {
        fun onCredentialsChanged(sessionId: String, errorMessage: String)
    }

    /**
     * Pairs a built service with the session identifier its interceptor signs with, so auth
     * failures can be reported against the session that made the request.
     */
    class PrivateApiContext(val api: JoinRestApi.JoinApi2, val sessionIdentifier: String)

    class RestApiException(message: String) : Exception(message) {
        companion object
    }

    /**
     * Volatile so readers outside the lock, such as makeRequest, see the latest account; writes by
     * initialiseWithAccount and shutdown also happen under lock. Requests read it at call time, so
     * changing it redirects later requests to another session.
     */
    @Volatile
    var account: AccountSession? = null
    /**
     * Holds only contexts built with useCached false for the account current at build time; read
     * and written only inside synchronized(lock).
     */
    private var cachedClient: PrivateApiContext? = null
    /**
     * Monitor for account and cachedClient; it is never held across the suspending network calls,
     * because suspend calls cannot run inside a synchronized block.
     */
    private val lock = Any()
    /**
     * Optional; when it is null, authentication errors are detected but nobody is told.
     */
    var listener: SessionListener? = null

    // Error codes that are reported to the listener as authentication failures
    private val authErrorCodes = listOf(
        "AUTH_TOKEN_EXPIRED",
        "AUTH_SESSION_EXPIRED",
        "USER_ID_PASSWORD_NOT_MATCHING",
        "AUTH_CREDS_INVALID",
        "AUTH_ACCOUNT_DISABLED",
        "AUTH_SESSION_INVALID",
        "AUTH_SESSION_NOT_FOUND",
        "AUTH_SIGNATURE_EXPIRED",
        "AUTH_SIGNATURES_NOT_MATCHING",
    )

    /**
     * Gets a [PrivateApiContext] for the [account]. A cached context is reused and stored only when
     * [useCached] is false; when it is true, a fresh context is built whose requests serialize null fields.
     */
    suspend fun getPrivateApiContext(account: AccountSession?, useCached: Boolean): PrivateApiContext? {
        // Fast path: the cache is used only when the caller's account equals the current one. A
        // request made with a stale account therefore rebuilds a context instead of using another
        // account's session.
        synchronized(lock) {
            if (account == this.account && !useCached) {
                cachedClient?.let { return it }
            }
        }

        // Any caller reaching here builds a context, so concurrent callers may each build one; the
        // last to store wins, and the extras are used once and dropped.
        logger.info(TAG, "Private API client not available - attempting to create.")

        if (account == null) {
            logger.info(TAG, "Failed to create private API client - no user account available.")
            return null
        }

        // The base URL must be known before a session can be created, because obtainSession sends
        // its login request to that same host.
        val baseUrl = obtainBaseUrl(account)
        if (baseUrl == null) {
            logger.info(TAG, "Failed to create private API client - could not determine base URL.")
            return null
        }

        // May throw IllegalStateException when the account has no stored password; the exception
        // is not caught here and reaches the caller of the request method.
        val sessionData = obtainSession(account)
        if (sessionData == null) {
            logger.info(TAG, "Failed to create private API client - could not obtain session.")
            return null
        }
        logger.info(TAG, "Successfully created private API client.")

        // One interceptor, given the session identifier and token, is attached to every request
        // the built client sends; a new session means a new client is needed.
        val interceptors = arrayOf<Interceptor>(SignatureInterceptor(sessionData.identifier, sessionData.token))

        // Reads get 60 seconds while connect and write get 20, so a slow response body outlasts a
        // slow connect. These limits apply to both service variants below.
        val httpClient: OkHttpClient = buildHttpClient(
            interceptor = interceptors,
            connectTimeoutSeconds = 20,
            readTimeoutSeconds = 60,
            writeTimeoutSeconds = 20)

        // The false branch uses the shared createApi setup; the true branch builds its own
        // Retrofit with a null-writing Gson converter and no other customisation.
        val service = if (!useCached) {
            createApi(baseUrl, JoinRestApi.JoinApi2::class.java, httpClient) as JoinRestApi.JoinApi2
        } else {
            // Retrofit rejects a base URL whose path does not end in "/", so a base ending in "v1"
            // becomes "v1/", while one already ending in "/" is used as is.
            val actualBaseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
            val builder = retrofit2.Retrofit.Builder()
            builder.baseUrl(actualBaseUrl)
            builder.client(httpClient)

            // Converter that also writes null fields
            val gsonBuilder = GsonBuilder()
            // Gson leaves out null properties by default. With this, a body field set to null is
            // sent as JSON null, which lets callers of makeRequest(true) send explicit nulls
            // rather than omitting the field.
            gsonBuilder.serializeNulls()
            val gson: com.google.gson.Gson = gsonBuilder.create()
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))

            builder.build().create(JoinRestApi.JoinApi2::class.java)
        }

        // The identifier is kept beside the service so makeRequest can pass it to
        // checkAuthenticationErrors.
        val client = PrivateApiContext(service, sessionData.identifier)

        // Re-checked under the lock because initialiseWithAccount or shutdown may have run during
        // the network calls above; a context built for an account that is no longer current is
        // returned once but never cached.
        synchronized(lock) {
            if (account == this.account && !useCached) {
                this.cachedClient = client
            }
        }

        return client
    }

    /**
     * Obtains a [String] containing the REST API base URL for the [account], fetching it from the
     * meta data API and storing it in the account when it is not stored yet.
     */
    private suspend fun obtainBaseUrl(account: AccountSession): String? {
        // An empty stored value counts as missing, so the next step fetches the URL again.
        val cachedUrl = account.accountManager.getUserData(account.account, "join_rest_api_base_url")
        if (!cachedUrl.isNullOrEmpty()) {
            return cachedUrl
        }

        // The account's region code is the only key used to look up the URL in the meta data
        // response.
        val region = account.region
        if (region == null) {
            logger.info(TAG, "Failed to obtain base URL - no region data available in user account.")
            return null
        }
        logger.info(TAG, "Attempting to fetch REST API URL from Join meta data API.")
        // Each cache miss fetches the full region list; the stored value then makes later calls
        // skip the request.
        val regionsResult = metaDataApiClient.getRegions(null)
        val regions = regionsResult.value
        if (regionsResult.isSuccess() && regions != null) {
            // A region missing from the list is logged as a warning and yields null, so no context
            // is built and requests return CLIENT_ERROR.
            val regionData = regions.getRegionByCode(region)
            if (regionData == null) {
                logger.warning(TAG, "Failed to obtain base URL - no region data available for region associated with user account.")
                return null
            }

            val url = regionData.joinRestApiBaseUrl
            logger.info(TAG, "Successfully obtained base URL - storing in user account.")
            // Stored under the same key read above, so the next call returns without a network
            // request.
            account.accountManager.setUserData(account.account, "join_rest_api_base_url", url)
            return url
        }

        logger.info(TAG, "Failed to obtain base URL - request to Join meta data API failed.")
        return null
    }

    /**
     * Obtains a [SessionResponse] for the [account]. The stored session is used when all of its
     * fields are present; otherwise a new session is created and stored.
     */
    private suspend fun obtainSession(account: AccountSession): SessionResponse? {
        // The identifier and user id come from AccountSession properties, while the token is read
        // straight from the account's user data.
        val cachedSessionId = account.sessionId
        val cachedSessionToken = account.accountManager.getUserData(account.account, "rest_rest_api_session_token")
        val cachedApiUserId = account.restUserId
        // All three values must be non-empty; if any one is null or empty, a full login runs and
        // replaces all three stored values.
        if (!cachedSessionId.isNullOrEmpty() && !cachedSessionToken.isNullOrEmpty() && !cachedApiUserId.isNullOrEmpty()) {
            return SessionResponse(cachedSessionId, cachedSessionToken, cachedApiUserId, account.account.name)
        }

        logger.info(TAG, "Attempting to create session for legacy account.")

        // Resolved again here because obtainSession can run on its own; obtainBaseUrl returns the
        // stored value when one is present.
        val baseUrl = obtainBaseUrl(account)
        if (baseUrl == null) {
            logger.error("Could not create request - public API not available.")
            return null
        }

        logger.info(TAG, "Attempting login with email.")
        // A missing email makes this return null quietly, with no log line; the password lookup
        // further down therefore runs only for accounts that have an email.
        val email = account.email ?: return null
        // A null password throws rather than returning null, so this case surfaces as an exception
        // and not as a failed ApiResult.
        val password = account.accountManager.getPassword(account.account) ?: throw IllegalStateException(
            "Password is null. Either there is no password defined or the account does not exist! Should not happen!")

        // Uses the public, unsigned client; it needs the email, the password and the configured
        // language, and only a successful result with a non-null value is accepted.
        val result = publicApiClient.createSession(baseUrl, email, password, language)
        val session = result.value
        if (result.isSuccess() && session != null) {
            logger.info(TAG, "Successfully created session for legacy account - storing in user account.")
            // These three keys are written together so the stored session stays consistent; the
            // token key is the same one read by the stored-session check above.
            account.accountManager.setUserData(account.account, "join_rest_api_session_identifier", session.identifier)
            account.accountManager.setUserData(account.account, "rest_rest_api_session_token", session.token)
            account.accountManager.setUserData(account.account, "join_rest_api_user_id", session.apiUserId)
            return session
        }

        logger.info(TAG, "Failed to create session - request to Join REST API failed.")
        return null
    }

    /**
     * Makes [account] the one whose session signs the requests; a context cached for another
     * account is dropped.
     */
    fun initialiseWithAccount(account: AccountSession) {
        // The cache is cleared even when the same account is set again, so the next request always
        // builds a fresh context and reloads the session data.
        synchronized(lock) {
            this.account = account
            cachedClient = null
        }
    }

    /**
     * Clears the cached account and API context.
     */
    fun shutdown() {
        logger.info(TAG, "Shutting down.")
        // After this, every request returns a CLIENT_ERROR result and fetchAllPages flows complete
        // without emitting until an account is set again.
        synchronized(lock) {
            account = null
            cachedClient = null
        }
    }

    /**
     * Emits groups 100 at a time until a page is shorter than 100.
     */
    fun fetchGroups() = fetchAllPages(100) { api, nextCursor ->
        api.getGroups(limit = 100, next = nextCursor)
    }

    /**
     * The group id is sent as the invitation id of the members endpoint.
     */
    fun fetchInvitationGroupMembers(groupId: String) =
        fetchAllPages(100) { api, nextCursor ->
            api.getInvitationMembers(
                invitationId = groupId,
                limit = 100,
                cursor = nextCursor)
        }

    fun getBlockedUsers() =
        fetchAllPages(100) { api, nextCursor ->
            api.getBlockedUsers(
                limit = 100,
                next = nextCursor)
        }

    fun getGroupMembers(groupId: String) = fetchAllPages(100) { api, nextCursor ->
        api.getGroupMembers(groupId, limit = 100, cursor = nextCursor)
    }

    /**
     * Like most wrappers here, it passes false, so the cached context and the default converter
     * are used.
     */
    suspend fun getSupportUser(): ApiResult<List<UserResponse>> = makeRequest(false) { api -> api.getSupportUsers() }

    /**
     * Hashing runs inside the block, so it only happens once a context exists. The second value of
     * the pair from computeSha256 goes in as the first argument of the upload, and no progress
     * callback is given.
     */
    suspend fun updateGroupAvatar(groupId: String, mimeType: String, file: File) =
        makeRequest(false) { api -> FileRequestBody(file, mimeType.toMediaType(), null).computeSha256(file.name).let { (part, hash) -> api.uploadGroupAvatar(hash, groupId, part) } }

    fun fetchAllContacts() = fetchAllPages(100) { api, nextCursor ->
        api.getContacts(limit = 100, filter = null, next = nextCursor)
    }

    suspend fun fetchCallParticipants(callId: String): ApiResult<List<CallParticipantResponse>> =
        makeRequest(false) { api -> api.getCallParticipants(callId) }

    /**
     * A single page of calls; passing null for nextCursor asks for the first page, and number is
     * passed as the last argument, next to the cursor.
     */
    suspend fun fetchCallHistory(nextCursor: String?, number: Int?): ApiResult<PagedData<List<CallResponse>>> =
        fetchOnePage { api -> api.getCalls(null, null, nextCursor, number) }

    /**
     * Builds a cold flow, so the account, the context and every page request are resolved only
     * when it is collected, and again on each new collection.
     */
    private fun <T : Any> fetchAllPages(
        pageSize: Int,
        request: suspend (JoinRestApi.JoinApi2, nextCursor: String?) -> Response<List<T>>): Flow<List<T>> = flow {
        // Without an account, base URL or session, the flow completes with no emission and no
        // error; callers cannot tell this apart from an empty result.
        val context = getPrivateApiContext(account, false) ?: return@flow

        // Null on the first pass requests the first page; afterwards it holds the cursor read from
        // the previous response's metadata.
        var nextCursor: String? = null
        // With pageSize 100 and pages of 100, 100 and 37 items, three lists are emitted and the
        // loop stops after 37. With exactly 200 items, a third request returns an empty list,
        // which is emitted before the loop ends.
        do {
            // Unlike makeRequest, this path does not call checkAuthenticationErrors, so auth
            // failures during paging do not reach the listener.
            val result = executeRequest { request(context.api, nextCursor) }
            // A failed page has no value, and the flow then ends with a RuntimeException that the
            // collector has to catch.
            val items = result.value ?: throw RuntimeException()
            // A missing cursor header becomes null, which would request the first page again if
            // the loop went on; the loop usually stops first because such pages are short.
            nextCursor = result.metadata?.get("next-cursor")
            emit(items)
        } while (result.isSuccess() && items.size >= pageSize)
    }

    suspend fun updateCallParticipant(
        callId: String,
        participantId: String,
        body: UpdateCallBody,
    ): ApiResult<UpdateParticipantResponse> = makeRequest(false) { api ->
        api.updateCallParticipant(callId, participantId, body)
    }

    suspend fun fetchGroup(groupId: String): ApiResult<GroupResponse> = makeRequest(false) { api ->
        api.getGroup(groupId)
    }

    suspend fun updateUserName(nameUpdate: UpdateName): ApiResult<Unit> = makeRequest(false) { api ->
        api.updateName(nameUpdate)
    }

    suspend fun getTenant(tenantId: String): ApiResult<TenantResponse> = makeRequest(false) { api ->
        api.getTenant(tenantId)
    }

    /**
     * Scans each field error and notifies once per match, so two matching field errors give two
     * callbacks; codes not in authErrorCodes are ignored.
     */
    suspend fun checkAuthenticationErrors(sessionId: String, apiError: ApiError) {
        for (error in apiError.fieldErrors) {
            // The whole code must match exactly, including case; the matched code is what the
            // listener receives as errorMessage.
            authErrorCodes.find { it == error.code }?.let {
                // Suspends until the listener returns on the main thread, so it delays the return
                // of the request that failed.
                withContext(Dispatchers.Main) {
                    listener?.onCredentialsChanged(sessionId, it)
                }
            }
        }
    }

    /**
     * The cacheable flag is passed straight through as useCached, so true means a fresh, uncached
     * context whose converter writes null fields.
     */
    private suspend fun <T : Any> makeRequest(cacheable: Boolean, block: suspend (JoinRestApi.JoinApi2) -> Response<T>): ApiResult<T> {
        // The account is read once here; if it changes during the call, the request still uses the
        // session resolved now.
        val context = getPrivateApiContext(account, cacheable)

        if (context != null) {
            val result = executeRequest { block(context.api) }
            val error = result.error
            // Only UNAUTHORISED errors are checked; other categories are returned without
            // notifying the listener.
            if (error != null && error.category == ApiError.Category.UNAUTHORISED) {
                checkAuthenticationErrors(context.sessionIdentifier, error)
            }
            return result
        }

        // No request is sent when no context can be built; callers get CLIENT_ERROR, not a network
        // error.
        return ApiResult(error = ApiError(ApiError.Category.CLIENT_ERROR))
    }

    /**
     * Wraps one page request into PagedData holding the items and the previous and next cursors
     * read from the response headers.
     */
    private suspend fun <T : Any> fetchOnePage(
        block: suspend (JoinRestApi.JoinApi2) -> Response<List<T>>): ApiResult<PagedData<List<T>>> {
        val context = getPrivateApiContext(account, false)
            ?: return ApiResult(error = ApiError(ApiError.Category.CLIENT_ERROR))

        val result = executeRequest { block(context.api) }
        val error = result.error
        if (error != null && error.category == ApiError.Category.UNAUTHORISED) {
            checkAuthenticationErrors(context.sessionIdentifier, error)
        }

        // Blank cursor headers are treated as missing
        val headers = result.metadata
        // For example, a "Next-cursor" header of "" or "  " gives null, which callers can take as
        // no further page.
        val nextCursor = headers?.get("Next-cursor").takeUnless { it.isNullOrBlank() }
        val prevCursor = headers?.get("Prev-cursor").takeUnless { it.isNullOrBlank() }

        val items = result.value
        // Items take priority: any list, even an empty one, gives a success. An error is passed on
        // as it is, and a response with neither becomes INVALID_RESPONSE.
        return when {
            // The response metadata is dropped here; only the cursors taken from it reach the
            // caller.
            items != null -> ApiResult(PagedData(items, prevCursor, nextCursor), metadata = null)
            error != null -> ApiResult(error = error)
            else -> ApiResult(error = ApiError(ApiError.Category.INVALID_RESPONSE))
        }
    }

    suspend fun getRecording(
        callId: String,
        recordingId: String,
    ): ApiResult<CallRecordingResponse> = makeRequest(false) { api ->
        api.getCallRecording(callId, recordingId)
    }

    /**
     * Always sends StopRecordCallBody("ended"); the caller cannot choose another value.
     */
    suspend fun stopRecord(
        callId: String,
        recordingId: String,
    ): ApiResult<CallRecordingResponse> = makeRequest(false) { api ->
        api.stopCallRecording(callId, recordingId, StopRecordCallBody("ended"))
    }

    suspend fun addUserAsContact(
        userId: String,
    ): ApiResult<ContactResponse> = makeRequest(false) { api ->
        api.addUserAsContact(userId)
    }

    suspend fun deleteContact(
        contactId: String,
    ): ApiResult<ResponseBody> = makeRequest(false) { api ->
        api.deleteContact(contactId)
    }

    suspend fun getChat(
        chatId: String,
    ): ApiResult<ChatResponse> = makeRequest(false) { api ->
        api.getChat(chatId)
    }

    suspend fun getMedia(
        chatId: String,
        messageId: String,
        mediaId: String,
    ): ApiResult<Media> = makeRequest(false) { api ->
        api.getMedia(chatId, messageId, mediaId)
    }

    suspend fun createGroup(
        name: String,
        description: String,
    ): ApiResult<GroupResponse> = makeRequest(false) { api ->
        api.createGroup(CreateGroupBody(name, description))
    }

    /**
     * The request has a fixed page size of 10; only nextCursor is sent as a cursor.
     */
    suspend fun searchDicoms(
        ucid: String,
        query: String?,
        prevCursor: String?,
        nextCursor: String?,
        since: Long?,
        modality: String? = null,
    ): ApiResult<PagedData<List<DicomResponse>>> = fetchOnePage { api ->
        api.getTenantDicoms(ucid, nextCursor, query, modality, since, 10)
    }

    suspend fun getDicomUrl(
        ucid: String,
        dicomId: String,
    ): ApiResult<DicomUrlResponse> = makeRequest(false) { api ->
        api.getTenantDicomStudy(ucid, dicomId)
    }

    /**
     * Passes true, so a fresh, uncached context is built whose converter sends null fields of the
     * position as JSON null.
     */
    suspend fun updateUserPosition(
        position: UpdatePosition,
    ): ApiResult<Unit> = makeRequest(true) { api ->
        api.updateProfile(position)
    }

    /**
     * Sends only the group id and status; the other filter and cursor arguments are null, so the
     * server defaults apply.
     */
    suspend fun fetchGroupCallHistory(
        groupId: String,
        callStatus: String?,
    ) = makeRequest(false) { api ->
        api.getChatCalls(groupId, null, callStatus, null, null)
    }

    /**
     * Only isOpen is sent; keyword, filters, sort, cursor and limit are all null, so this returns
     * whatever the server's default first page holds.
     */
    suspend fun getCases(isOpen: Boolean?) = makeRequest(false) { api ->
        api.searchCases(isOpen, null, null, null, null, null, null, null, null)
    }

    /**
     * Same filters as getPagedGroupCases but with a null cursor and limit, so only the default
     * first page comes back, without cursors.
     */
    suspend fun getGroupCases(
        groupId: String,
        isOpen: Boolean?,
        keyword: String?,
        status: String?,
        category: String?,
        startDate: String?,
        endDate: String?,
        sort: String?,
    ) = makeRequest(false) { api ->
        api.searchGroupCases(groupId, isOpen, keyword, status, category, startDate, endDate, sort, null, null)
    }

    suspend fun getUser(userId: String): ApiResult<UserResponse> = makeRequest(false) { api -> api.getUser(userId) }

    suspend fun fetchGroupPendingInvitations(groupId: String): ApiResult<List<GroupPendingInviteResponse>> =
        makeRequest(false) { api -> api.getGroupInvitations(groupId) }

    suspend fun getThumbnail(chatId: String, messageId: String, mediaId: String): ApiResult<Media> =
        makeRequest(false) { api -> api.getMediaThumbnail(chatId, messageId, mediaId) }

    suspend fun fetchInvitationById(invitationId: String): ApiResult<InvitationResponse> =
        makeRequest(false) { api -> api.getInvitation(invitationId) }

    suspend fun inviteUsers(groupId: String, userIds: List<String>): ApiResult<Unit> =
        makeRequest(false) { api -> api.inviteToGroup(groupId, GroupInviteBody(userIds)) }

    suspend fun joinTenant(body: JoinTenantBody): ApiResult<TenantResponse> =
        makeRequest(false) { api -> api.joinTenant(body) }

    suspend fun fetchInvitations(): ApiResult<List<InvitationResponse>> =
        makeRequest(false) { api -> api.getInvitations() }

    suspend fun leaveGroup(groupId: String): ApiResult<Unit> = makeRequest(false) { api -> api.leaveGroup(groupId) }

    suspend fun fetchTermsOfUseStatus(termsId: String): ApiResult<TermsOfUseResponse> =
        makeRequest(false) { api -> api.getTerms(termsId) }

    suspend fun modifySettings(settings: ModifiableSettings): ApiResult<Settings> =
        makeRequest(false) { api -> api.updateSettings(settings) }

    suspend fun muteChat(chatId: String): ApiResult<Unit> = makeRequest(false) { api -> api.muteChat(chatId) }

    suspend fun getCallToken(callId: String): ApiResult<CallResponse> =
        makeRequest(false) { api -> api.getCallToken(callId) }

    suspend fun getCase(caseId: String): ApiResult<CaseResponse> = makeRequest(false) { api -> api.getCase(caseId) }

    suspend fun getCaseEvent(caseId: String, eventId: String): ApiResult<EventResponse> =
        makeRequest(false) { api -> api.getCaseEvent(caseId, eventId) }

    suspend fun openCase(caseId: String): ApiResult<CaseResponse> = makeRequest(false) { api -> api.openCase(caseId) }

    suspend fun getCaseLocations(caseId: String, limit: Int?): ApiResult<List<CaseLocationResponse>> =
        makeRequest(false) { api -> api.getCaseLocations(caseId, limit) }

    suspend fun pinChat(chatId: String): ApiResult<Unit> = makeRequest(false) { api -> api.pinChat(chatId) }

    suspend fun getCaseSettings(groupId: String): ApiResult<CaseSettingsResponse> =
        makeRequest(false) { api -> api.getGroupCaseSettings(groupId) }

    suspend fun recordCall(callId: String): ApiResult<CallRecordingResponse> =
        makeRequest(false) { api -> api.startCallRecording(callId) }

    suspend fun getCaseShares(caseId: String): ApiResult<List<CaseAccessControlResponse>> =
        makeRequest(false) { api -> api.getCaseShares(caseId) }

    suspend fun registerCase(body: CaseRegistration): ApiResult<CaseRegistration.RegistrationResponse> =
        makeRequest(false) { api -> api.createCaseRecord(body) }

    suspend fun registerCaseLocation(caseId: String, body: CaseLocationRegisterBody): ApiResult<Unit> =
        makeRequest(false) { api -> api.registerCaseLocation(caseId, body) }

    suspend fun registerDevice(request: DeviceRequest): ApiResult<Any> =
        makeRequest(false) { api -> api.registerDevice(request) }

    suspend fun getChats(): ApiResult<List<ChatResponse>> = makeRequest(false) { api -> api.getChats() }

    suspend fun rejectInvitationById(invitationId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.rejectInvitation(invitationId) }

    suspend fun getDicomShareToken(groupId: String, caseId: String, dicomId: String): ApiResult<DicomShareTokenResponse> =
        makeRequest(false) { api -> api.shareDicom(groupId, ShareToPatientDicomBody(caseId, dicomId)) }

    suspend fun removeGroupMember(groupId: String, userId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.removeGroupMember(groupId, userId) }

    suspend fun getDicomThumbnail(groupId: String, caseId: String, dicomId: String): ApiResult<ResponseBody> =
        makeRequest(false) { api -> api.getDicomThumbnail(groupId, caseId, dicomId) }

    /**
     * Sends the injected language together with the email.
     */
    suspend fun resendConfirmationEmail(userId: String, email: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.resendEmailChangeConfirmation(ResendConfirmationEmail(email), language) }

    suspend fun getDicomThumbnailByTenant(tenantId: String, dicomId: String): ApiResult<ResponseBody> =
        makeRequest(false) { api -> api.getTenantDicomThumbnail(tenantId, dicomId) }

    suspend fun respondTermsOfUse(termsId: String, body: RespondTermsOfUseBody): ApiResult<Unit> =
        makeRequest(false) { api -> api.acceptTerms(termsId, body) }

    suspend fun getDirectories(): ApiResult<List<DirectoryResponse>> = makeRequest(false) { api -> api.getDirectories() }

    suspend fun searchUsers(name: String?, email: String?): ApiResult<List<UserResponse>> =
        makeRequest(false) { api -> api.searchUsers(name, email) }

    /**
     * onProgress is handed to FileRequestBody, which receives integer progress values while the
     * file is sent.
     */
    suspend fun sendMedia(
        mimeType: String,
        chatId: String,
        messageId: String,
        file: File,
        fileName: String,
        onProgress: ((Int) -> Unit)?,
    ): ApiResult<List<MediaUpload>> {
        // Hashing runs before the context is resolved, so the file is read even when the request
        // then fails with CLIENT_ERROR. The second value of the pair is sent as the upload's first
        // argument.
        val (part, partName) = FileRequestBody(file, mimeType.toMediaType(), onProgress).computeSha256(fileName)
        return makeRequest(false) { api -> api.uploadMedia(partName, chatId, messageId, part) }
    }

    suspend fun getCyroLor(caseId: String, eegId: String): ApiResult<EegResponse> =
        makeRequest(false) { api -> api.getEegExam(caseId, eegId) }

    suspend fun setGroupRole(groupId: String, userId: String, role: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.setGroupMemberRole(groupId, userId, GroupRoleBody(role)) }

    suspend fun acceptInvitationById(invitationId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.acceptInvitationById(invitationId) }

    suspend fun setMainProtocol(caseId: String, protocolId: String): ApiResult<CaseResponse> =
        makeRequest(false) { api -> api.setMainProtocol(caseId, protocolId) }

    suspend fun addCallParticipants(callId: String, body: AddParticipantBody): ApiResult<ResponseBody> =
        makeRequest(false) { api -> api.addCallParticipants(callId, body) }

    suspend fun shareDicom(caseId: String, dicomId: String, body: ShareDicomBody): ApiResult<Any> =
        makeRequest(false) { api -> api.uploadDicom(caseId, dicomId, body) }

    suspend fun addCaseShare(caseId: String, groupId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.addCaseShare(caseId, groupId) }

    suspend fun addProtocol(caseId: String, body: ProtocolAddBody): ApiResult<CaseResponse> =
        makeRequest(false) { api -> api.addProtocol(caseId, body) }

    suspend fun getGroupSettings(groupId: String): ApiResult<GroupSettingsResponse> =
        makeRequest(false) { api -> api.getGroupSettings(groupId) }

    suspend fun transferCase(caseId: String, groupId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.transferCaseShare(caseId, groupId) }

    suspend fun blockUser(userId: String): ApiResult<ResponseBody> = makeRequest(false) { api -> api.blockUser(userId) }

    suspend fun getLegacyThumbnailUrl(chatId: String, mediaId: String): ApiResult<Media> =
        makeRequest(false) { api -> api.getLegacyMediaThumbnail(chatId, mediaId) }

    suspend fun unblockUser(userId: String): ApiResult<ResponseBody> = makeRequest(false) { api -> api.unblockUser(userId) }

    /**
     * The language parameter shadows the injected language field, so the caller's value is sent
     * here, not the configured one.
     */
    suspend fun changeEmail(newEmail: String, password: String, language: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.changeEmail(currentPassword = password, newEmail = newEmail, language = language) }

    suspend fun getLiveView(liveViewId: String): ApiResult<LiveViewResponse> =
        makeRequest(false) { api -> api.getGroupLiveView(liveViewId) }

    suspend fun unmuteChat(chatId: String): ApiResult<Unit> = makeRequest(false) { api -> api.unmuteChat(chatId) }

    suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.changePassword(currentPassword, newPassword) }

    suspend fun unpinChat(chatId: String): ApiResult<Unit> = makeRequest(false) { api -> api.unpinChat(chatId) }

    suspend fun getMediaLegacy(chatId: String, mediaId: String): ApiResult<Media> =
        makeRequest(false) { api -> api.getLegacyMedia(chatId, mediaId) }

    suspend fun updateCall(callId: String, body: UpdateCallBody): ApiResult<UpdateCallResponse> =
        makeRequest(false) { api -> api.updateCall(callId, body) }

    suspend fun closeCase(caseId: String): ApiResult<CaseResponse> = makeRequest(false) { api -> api.closeCase(caseId) }

    suspend fun confirmEmail(email: String, token: String): ApiResult<EmailChangeConfirmation> =
        makeRequest(false) { api -> api.confirmEmailChange(ConfirmChangeEmail(token, email)) }

    suspend fun createCall(body: CreateCallBody): ApiResult<CallResponse> =
        makeRequest(false) { api -> api.createCall(body) }

    suspend fun createCase(groupId: String, body: CaseCreateBody): ApiResult<CaseResponse> =
        makeRequest(false) { api -> api.createCase(groupId, body) }

    suspend fun getProfile(): ApiResult<AccountDetails> = makeRequest(false) { api -> api.getProfile() }

    suspend fun updateGroupInformation(groupId: String, name: String?, description: String?): ApiResult<GroupResponse> =
        makeRequest(false) { api -> api.updateGroup(groupId, UpdateGroupInformationBody(name, description)) }

    suspend fun createGroupCall(groupId: String, body: CreateCallBody): ApiResult<CallResponse> =
        makeRequest(false) { api -> api.createChatCall(groupId, body) }

    suspend fun getProtocol(protocolId: String): ApiResult<ProtocolResponse> =
        makeRequest(false) { api -> api.getProtocol(protocolId) }

    suspend fun updateStep(
        caseId: String,
        protocolId: String,
        stepId: String,
        body: StepUpdateBody,
    ): ApiResult<ProtocolStepDataResponse> = makeRequest(false) { api ->
        api.updateProtocolStep(caseId, protocolId, stepId, body)
    }

    suspend fun deleteCaseShare(caseId: String, groupId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.unshareCase(caseId, groupId) }

    suspend fun getProtocols(groupId: String): ApiResult<List<ProtocolResponse>> =
        makeRequest(false) { api -> api.getGroupProtocols(groupId) }

    /**
     * Same hashing and argument order as updateGroupAvatar, but sent to the user avatar endpoint.
     */
    suspend fun updateUserAvatar(userId: String, mimeType: String, file: File): ApiResult<UserAvatarUpdateResponse> =
        makeRequest(false) { api -> FileRequestBody(file, mimeType.toMediaType(), null).computeSha256(file.name).let { (part, hash) -> api.uploadUserAvatar(hash, userId, part) } }

    suspend fun deleteChat(chatId: String): ApiResult<Unit> = makeRequest(false) { api -> api.deleteChat(chatId) }

    suspend fun getPublicGroup(groupId: String): ApiResult<PublicGroupResponse> =
        makeRequest(false) { api -> api.getPublicGroup(groupId) }

    suspend fun getReadBy(chatId: String, messageId: String): ApiResult<List<ReadBy>> =
        makeRequest(false) { api -> api.getReadBy(chatId, messageId) }

    suspend fun deleteGroupAvatar(groupId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.deleteGroupAvatar(groupId) }

    suspend fun deleteSession(sessionId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.deleteSession(sessionId) }

    suspend fun getRecordings(callId: String): ApiResult<List<CallRecordingResponse>> =
        makeRequest(false) { api -> api.getCallRecordings(callId) }

    suspend fun deleteUserAvatar(userId: String): ApiResult<Unit> =
        makeRequest(false) { api -> api.deleteUserAvatar(userId) }

    suspend fun getSessions(): ApiResult<Unit> = makeRequest(false) { api -> api.getSessions() }

    suspend fun getSettings(): ApiResult<Settings> = makeRequest(false) { api -> api.getSettings() }

    suspend fun getSites(tenantId: String): ApiResult<List<SiteResponse>> =
        makeRequest(false) { api -> api.getChatSites(tenantId) }

    suspend fun fetchCall(callId: String): ApiResult<CallResponse> = makeRequest(false) { api -> api.getCall(callId) }

    suspend fun getStream(siteId: String, streamId: String): ApiResult<StreamResponse> =
        makeRequest(false) { api -> api.getChatStream(siteId, streamId) }

    suspend fun getStreams(siteId: String): ApiResult<List<StreamListItemResponse>> =
        makeRequest(false) { api -> api.getChatStreams(siteId) }

    /**
     * Uses limit both as the per-request size and as the stop threshold; for example, with limit
     * 20, a page of 12 tenants ends the flow.
     */
    fun getTenants(limit: Int, query: String?): Flow<List<TenantResponse>> =
        fetchAllPages(limit) { api, nextCursor -> api.getTenants(nextCursor, limit, query) }

    /**
     * The directory endpoint returns cursors in the Next-cursor and Prev-cursor headers, which
     * fetchOnePage turns into PagedData.
     */
    suspend fun getDirectoryUsersPage(
        directoryId: String,
        query: String?,
        nextCursor: String?,
        limit: Int,
    ): ApiResult<PagedData<List<UserResponse>>> = fetchOnePage { api ->
        api.getDirectory(directoryId, query, nextCursor, limit)
    }

    suspend fun getEegs(
        caseId: String,
        query: String?,
        prevCursor: String?,
        nextCursor: String?,
        limit: Int,
    ): ApiResult<PagedData<List<EegResponse>>> = fetchOnePage { api ->
        api.getTenantEegExams(caseId, query, prevCursor, nextCursor, limit)
    }

    suspend fun getEmergencyCaseEvents(
        limit: Int,
        nextCursor: String?,
    ): ApiResult<PagedData<List<EmergencyCaseEvent>>> = fetchOnePage { api ->
        api.getEmergencyCaseEvents(limit, nextCursor)
    }

    suspend fun getPagedCaseEvents(
        caseId: String,
        type: String?,
        prevCursor: String?,
        nextCursor: String?,
        limit: Int?,
    ): ApiResult<PagedData<List<EventResponse>>> = fetchOnePage { api ->
        api.getCaseEvents(caseId, type, prevCursor, nextCursor, limit)
    }

    suspend fun getPagedCases(
        isOpen: Boolean?,
        keyword: String?,
        status: String?,
        category: String?,
        startDate: String?,
        endDate: String?,
        sort: String?,
        nextCursor: String?,
        limit: Int?,
    ): ApiResult<PagedData<List<CaseResponse>>> = fetchOnePage { api ->
        api.searchCases(isOpen, keyword, status, category, startDate, endDate, sort, nextCursor, limit)
    }

    /**
     * Passes true, so null fields in the case information body are sent as JSON null, and the
     * context is neither taken from nor stored in the cache.
     */
    suspend fun updateCaseInformation(caseId: String, body: CaseInformationCreateBody): ApiResult<CaseInformationResponse> =
        makeRequest(true) { api -> api.updateCaseInformation(caseId, body) }

    suspend fun getPagedGroupCases(
        groupId: String,
        isOpen: Boolean?,
        keyword: String?,
        status: String?,
        category: String?,
        startDate: String?,
        endDate: String?,
        sort: String?,
        nextCursor: String?,
        limit: Int?,
    ): ApiResult<PagedData<List<CaseResponse>>> = fetchOnePage { api ->
        api.searchGroupCases(groupId, isOpen, keyword, status, category, startDate, endDate, sort, nextCursor, limit)
    }

    /**
     * Passes true like updateCaseInformation, so unset settings fields are sent explicitly as
     * null.
     */
    suspend fun updateGroupCaseSettings(groupId: String, body: GroupCaseSettingsUpdateBody): ApiResult<CaseSettingsResponse> =
        makeRequest(true) { api -> api.updateGroupCaseSettings(groupId, body) }

    /**
     * TAG labels this client's log lines.
     */
    companion object {
        private const val TAG = "join_rest_api"
    }
}
