/*
 * Declares the Retrofit endpoint contracts the app uses to reach its backend. AuthApi covers
 * password and id-token sign-in, registration, confirmation, password reset, public terms and the
 * OAuth code exchange. JoinApi2 covers the rest: groups, invitations, chats, calls and recordings,
 * profile and settings, contacts, media, DICOM and EEG studies, tenants, directories and cases.
 * Every method is a suspend function returning Retrofit's Response wrapper, so HTTP error statuses
 * come back as values to inspect while transport failures surface as exceptions. Path, query,
 * header and body annotations decide where each Kotlin argument lands in the request, and null
 * query arguments are dropped from the URL.
 */
package jp.co.prirevia.join.infrastructure.service.api.internal

import androidx.annotation.Keep
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import app.cases5.CaseRegistration
import app.evmeria.mapping.CaseSettingsResponse
import app.evmeria.mapping.ProtocolResponse
import app.directory.DirectoryResponse
import app.group.ReadBy
import jp.co.prirevia.join.domain.model.call.AddParticipantBody
import jp.co.prirevia.join.domain.model.call.CallParticipantResponse
import jp.co.prirevia.join.domain.model.call.CallRecordingResponse
import jp.co.prirevia.join.domain.model.call.CallResponse
import jp.co.prirevia.join.domain.model.call.CreateCallBody
import jp.co.prirevia.join.domain.model.call.StopRecordCallBody
import jp.co.prirevia.join.domain.model.call.UpdateCallBody
import jp.co.prirevia.join.domain.model.call.UpdateCallResponse
import jp.co.prirevia.join.domain.model.call.UpdateParticipantResponse
import jp.co.prirevia.join.domain.model.user.AccountDetails
import jp.co.prirevia.join.infrastructure.service.api.internal.model.EmailLoginCredentials
import jp.co.prirevia.join.infrastructure.service.api.internal.model.PasswordResetRequest
import jp.co.prirevia.join.infrastructure.service.api.internal.model.SessionResponse
import jp.co.prirevia.join.infrastructure.service.api.internal.model.UserConfirmation
import jp.co.prirevia.join.infrastructure.service.api.internal.model.UserRegistration
import jp.co.prirevia.join.infrastructure.service.api.model.AuthorizationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.BlockedUserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ChangeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.ChangePassword
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmChangeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmedUser
import jp.co.prirevia.join.infrastructure.service.api.model.ContactResponse
import jp.co.prirevia.join.infrastructure.service.api.model.CreateGroupBody
import jp.co.prirevia.join.infrastructure.service.api.model.DeviceRequest
import jp.co.prirevia.join.infrastructure.service.api.model.EmailChangeConfirmation
import jp.co.prirevia.join.infrastructure.service.api.model.EmergencyCaseEvent
import jp.co.prirevia.join.infrastructure.service.api.model.GroupAvatarUpdateResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupInviteBody
import jp.co.prirevia.join.infrastructure.service.api.model.GroupMemberResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupPendingInviteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.GroupRoleBody
import jp.co.prirevia.join.infrastructure.service.api.model.GroupSettingsResponse
import jp.co.prirevia.join.infrastructure.service.api.model.IdTokenBody
import jp.co.prirevia.join.infrastructure.service.api.model.IdTokenResponse
import jp.co.prirevia.join.infrastructure.service.api.model.Media
import jp.co.prirevia.join.infrastructure.service.api.model.MediaUpload
import jp.co.prirevia.join.infrastructure.service.api.model.ModifiableSettings
import jp.co.prirevia.join.infrastructure.service.api.model.PublicGroupResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ResendConfirmationEmail
import jp.co.prirevia.join.infrastructure.service.api.model.Settings
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateGroupInformationBody
import jp.co.prirevia.join.infrastructure.service.api.model.UpdateName
import jp.co.prirevia.join.infrastructure.service.api.model.UpdatePosition
import jp.co.prirevia.join.infrastructure.service.api.model.UserAvatarUpdateResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UserIdRequest
import jp.co.prirevia.join.infrastructure.service.api.model.UserResponse
import jp.co.prirevia.join.infrastructure.service.api.model.StreamResponse
import jp.co.prirevia.join.infrastructure.service.api.model.TermsOfUseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.ChatResponse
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
import jp.co.prirevia.join.infrastructure.service.api.model.DicomResponse
import jp.co.prirevia.join.infrastructure.service.api.model.DicomShareTokenResponse
import jp.co.prirevia.join.infrastructure.service.api.model.DicomUrlResponse
import jp.co.prirevia.join.infrastructure.service.api.model.EegResponse
import jp.co.prirevia.join.infrastructure.service.api.model.InvitationResponse
import jp.co.prirevia.join.infrastructure.service.api.model.LiveViewResponse
import jp.co.prirevia.join.infrastructure.service.api.model.PublicTermsOfUseResponse
import jp.co.prirevia.join.infrastructure.service.api.model.RespondTermsOfUseBody
import jp.co.prirevia.join.infrastructure.service.api.model.ShareDicomBody
import jp.co.prirevia.join.infrastructure.service.api.model.ShareToPatientDicomBody
import jp.co.prirevia.join.infrastructure.service.api.model.SiteResponse
import jp.co.prirevia.join.infrastructure.service.api.model.StreamListItemResponse
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.JoinTenantBody
import jp.co.prirevia.join.infrastructure.service.api.model.tenant.TenantResponse
import retrofit2.Response

/**
 * Contains [AuthApi] and [JoinApi2] Retrofit interfaces for network service calls.
 */
@Suppress("KDocUnresolvedReference", "MagicNumber")
@Keep
internal interface JoinRestApi {

    /**
     * Five of these calls take the language as an explicit Accept-Language argument rather than
     * from a fixed header, so each request can carry a different language.
     */
    interface AuthApi {

        /**
         * An HTTP error status arrives as an unsuccessful Response rather than an exception, and
         * body() is then null, so callers check isSuccessful before reading the SessionResponse.
         */
        @POST("v5/sessions")
        suspend fun login(
            @Body credentials: EmailLoginCredentials,
            @Header("Accept-Language") lang: String
        ): Response<SessionResponse>

        /**
         * Response<Unit> means only the status is used; Retrofit discards any response body.
         */
        @POST("v5/users")
        suspend fun registerUser(
            @Body userRegistration: UserRegistration,
            @Header("Accept-Language") lang: String
        ): Response<Unit>

        /**
         * Takes the same ResendConfirmationEmail body type as
         * JoinApi2.resendEmailChangeConfirmation, but posts to the users path instead of the email
         * path.
         */
        @POST("v5/users/resend_confirmation")
        suspend fun resendConfirmation(
            @Body resendConfirmationEmail: ResendConfirmationEmail,
            @Header("Accept-Language") lang: String
        ): Response<Unit>

        /**
         * The path starts with '/', so Retrofit resolves it against the host root and drops any
         * path in the base URL, while paths such as v5/sessions are appended to the base URL's
         * path. With a base URL ending in a segment such as api/, this call goes to
         * /v5/terms/public but login goes to /api/v5/sessions; the two forms agree only when the
         * base URL has no path. JoinApi2 mixes both forms in the same way.
         */
        @GET("/v5/terms/public")
        suspend fun getPublicTerms(@Header("Accept-Language") lang: String): Response<PublicTermsOfUseResponse>

        @POST("v5/password/reset")
        suspend fun resetPassword(
            @Body resetRequest: PasswordResetRequest,
            @Header("Accept-Language") lang: String
        ): Response<Unit>

        /**
         * Unlike the registration call it sends no language header; the ConfirmedUser body is
         * present only on a successful Response.
         */
        @POST("v5/users/confirm")
        suspend fun confirmUser(
            @Body confirmation: UserConfirmation
        ): Response<ConfirmedUser>

        /**
         * Second sign-in route, exchanging an IdTokenBody for the same SessionResponse type that
         * login returns.
         */
        @POST("v5/sessions/idtoken")
        suspend fun loginWithIdToken(
            @Body idTokenBody: IdTokenBody
        ): Response<SessionResponse>

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("oauth2/token")
        suspend fun requestOAuthToken(
            @Field("grant_type") grantType: String,
            @Field("client_id") clientId: String,
            @Field("code") code: String,
            @Field("redirect_uri") redirectUri: String
        ): Response<IdTokenResponse>

        /**
         * Retrofit percent-encodes the auth code into the {auth_code} segment, so a code
         * containing '/' stays one segment instead of adding path levels.
         */
        @GET("v5/auth/{auth_code}")
        suspend fun getAuthorization(
            @Path("auth_code") authCode: String
        ): Response<AuthorizationResponse>

    }

    /**
     * List endpoints page with a cursor query string and a limit, but their defaults differ. Some
     * default limit to 0, which is still sent, and others default it to null, which omits it. Two
     * methods called without a limit can therefore produce different query strings.
     */
    interface JoinApi2 {

        /**
         * next has no default, so every caller passes a cursor or null; limit defaults to 0 and is
         * sent unless null is passed. getGroups(null) requests v5/groups?limit=0, and
         * getGroups("abc", 25) requests v5/groups?cursor=abc&limit=25.
         */
        @GET("v5/groups")
        suspend fun getGroups(
            @Query("cursor") next: String? ,
            @Query("limit") limit: Int? = 0
        ): Response<List<GroupResponse>>

        /**
         * Returns the created group as a GroupResponse, the same type getGroup and updateGroup
         * return.
         */
        @POST("v5/groups")
        suspend fun createGroup(@Body groupBody: CreateGroupBody): Response<GroupResponse>

        /**
         * Takes no group id, in contrast to getGroupInvitations, which returns
         * GroupPendingInviteResponse items for one group.
         */
        @GET("v5/invitations")
        suspend fun getInvitations(): Response<List<InvitationResponse>>

        @GET("/v5/groups/{group_id}/invitations")
        suspend fun getGroupInvitations(
            @Path("group_id") groupId: String
        ): Response<List<GroupPendingInviteResponse>>

        @GET("v5/invitations/{invitation_id}")
        suspend fun getInvitation(
            @Path("invitation_id") invitationId: String
        ): Response<InvitationResponse>

        /**
         * Accepting or rejecting is chosen by which endpoint is hit; neither call carries a body,
         * and both return only a status.
         */
        @POST("v5/invitations/{invitation_id}/accept")
        suspend fun acceptInvitation(@Path("invitation_id") invitationId: String): Response<Unit>

        @POST("v5/invitations/{invitation_id}/reject")
        suspend fun rejectInvitation(@Path("invitation_id") invitationId: String): Response<Unit>

        /**
         * Posts to the same path getGroupInvitations reads; the group is named by path and the
         * invitation itself is described by the GroupInviteBody.
         */
        @POST("/v5/groups/{group_id}/invitations")
        suspend fun inviteToGroup(
            @Path("group_id") groupId: String,
            @Body groupBody: GroupInviteBody
        ): Response<Unit>

        /**
         * Relative path, appended to the base URL's path, unlike the absolute
         * /v5/groups/{group_id} used by getGroup.
         */
        @GET("v5/groups/{group_id}/settings")
        suspend fun getGroupSettings(@Path("group_id") groupId: String): Response<GroupSettingsResponse>

        @Multipart
        @POST("/v4/groups/{group_id}/avatar")
        suspend fun uploadGroupAvatar(
            @Header("Multipart-payload") payload: String,
            @Path("group_id") groupId: String,
            @Part part: MultipartBody.Part
        ): Response<GroupAvatarUpdateResponse>

        /**
         * The merge-patch content type labels the JSON body as a partial update of the group
         * rather than a replacement.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/groups/{group_id}")
        suspend fun updateGroup(
            @Path("group_id") groupId: String,
            @Body body: UpdateGroupInformationBody
        ): Response<GroupResponse>

        @DELETE("/v4/groups/{group_id}/avatar")
        suspend fun deleteGroupAvatar(@Path("group_id") groupId: String): Response<Unit>

        @GET("/v5/groups/{group_id}")
        suspend fun getGroup(@Path("group_id") groupId: String): Response<GroupResponse>

        /**
         * Chat calls use absolute /v5/chats paths, except getChatStreams, getChatStream and
         * getChatSites, which are relative.
         */
        @DELETE("/v5/chats/{chat_id}")
        suspend fun deleteChat(@Path("chat_id") chatId: String): Response<Unit>

        /**
         * Pinning, unpinning, muting and unmuting are separate bodiless POSTs, so the wanted state
         * is chosen by which method is called, not by a flag.
         */
        @POST("/v5/chats/{chat_id}/pin")
        suspend fun pinChat(@Path("chat_id") chatId: String): Response<Unit>

        @POST("/v5/chats/{chat_id}/unpin")
        suspend fun unpinChat(@Path("chat_id") chatId: String): Response<Unit>

        @GET("/v5/chats/{chat_id}")
        suspend fun getChat(@Path("chat_id") chatId: String): Response<ChatResponse>

        /**
         * Takes no cursor or limit, so the whole list comes back in one Response.
         */
        @GET("/v5/chats")
        suspend fun getChats(): Response<List<ChatResponse>>

        /**
         * limit is a non-null Int defaulting to 0, so it is always sent: getGroupMembers("g1")
         * requests v5/groups/g1/members?limit=0, with the null cursor omitted.
         */
        @GET("v5/groups/{group_id}/members")
        suspend fun getGroupMembers(
            @Path("group_id") groupId: String,
            @Query("cursor") cursor: String? = null,
            @Query("limit") limit: Int = 0
        ): Response<List<GroupMemberResponse>>

        /**
         * Returns the same GroupMemberResponse items as getGroupMembers, reached through an
         * invitation id, with the same always-sent limit.
         */
        @GET("/v5/invitations/{invitation_id}/members")
        suspend fun getInvitationMembers(
            @Path("invitation_id") invitationId: String,
            @Query("cursor") cursor: String? = null,
            @Query("limit") limit: Int = 0
        ): Response<List<GroupMemberResponse>>

        @DELETE("v5/groups/{group_id}/members/{member_id}")
        suspend fun removeGroupMember(
            @Path("group_id") groupId: String,
            @Path("member_id") memberId: String
        ): Response<Unit>

        @POST("v5/groups/{group_id}/members/{member_id}/set_role")
        suspend fun setGroupMemberRole(
            @Path("group_id") groupId: String,
            @Path("member_id") memberId: String,
            @Body role: GroupRoleBody
        ): Response<Unit>

        /**
         * Takes no member id, unlike removeGroupMember.
         */
        @POST("/v5/groups/{group_id}/leave")
        suspend fun leaveGroup(@Path("group_id") groupId: String): Response<Unit>

        /**
         * One of the email-change calls with changeEmail and resendEmailChangeConfirmation; this
         * one sends no language header and returns an EmailChangeConfirmation on success.
         */
        @POST("v5/email/confirm")
        suspend fun confirmEmailChange(
            @Body confirmation: ConfirmChangeEmail
        ): Response<EmailChangeConfirmation>

        /**
         * Same v4 multipart shape as uploadGroupAvatar, with the Multipart-payload header and a
         * single part, answered with a UserAvatarUpdateResponse.
         */
        @Multipart
        @POST("/v4/users/{user_id}/avatar")
        suspend fun uploadUserAvatar(
            @Header("Multipart-payload") payload: String,
            @Path("user_id") userId: String,
            @Part part: MultipartBody.Part
        ): Response<UserAvatarUpdateResponse>


        @DELETE("/v4/users/{user_id}/avatar")
        suspend fun deleteUserAvatar(@Path("user_id") userId: String): Response<Unit>

        /**
         * The Accept header asks for a JPEG, and the result is the raw ResponseBody, so no
         * converter parses it; the caller reads the bytes and must close the body to release the
         * connection. The 1.0x segment in the path fixes the scale.
         */
        @Headers("Accept: image/jpeg")
        @GET("/v4/{target}/{identifier}/dicoms/{share_id}/thumbnail/1.0x")
        suspend fun getDicomThumbnail(
            @Path("target") target: String,
            @Path("identifier") identifier: String,
            @Path("share_id") shareId: String
        ): Response<ResponseBody>

        /**
         * Returns AccountDetails, a domain-model type, where most calls here return API response
         * models.
         */
        @GET("/v5/profile")
        suspend fun getProfile(): Response<AccountDetails>

        /**
         * Shares PATCH /v5/profile with updateName; the two differ only in body type, so each
         * sends just what its body class serializes, under the merge-patch content type.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/profile")
        suspend fun updateProfile(@Body position: UpdatePosition): Response<Unit>

        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/profile")
        suspend fun updateName(@Body name: UpdateName): Response<Unit>

        /**
         * Carries the caller's language in the same way as the AuthApi calls.
         */
        @POST("v5/email")
        suspend fun changeEmail(
            @Body changeEmail: ChangeEmail,
            @Header("Accept-Language") lang: String
        ): Response<Unit>

        @POST("v5/email/resend_confirmation")
        suspend fun resendEmailChangeConfirmation(
            @Body resendConfirmationEmail: ResendConfirmationEmail,
            @Header("Accept-Language") lang: String
        ): Response<Unit>

        /**
         * All three queries default to null and are then left out: getContacts() requests
         * /v5/contacts with no query string, and getContacts(limit = 20) requests
         * /v5/contacts?limit=20.
         */
        @GET("/v5/contacts")
        suspend fun getContacts(
            @Query("cursor") next: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("filter") filter: String? = null
        ): Response<List<ContactResponse>>

        /**
         * Reads the full Settings; updateSettings sends only a ModifiableSettings body but also
         * gets a full Settings back.
         */
        @GET("v5/settings")
        suspend fun getSettings(): Response<Settings>

        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("v5/settings")
        suspend fun updateSettings(@Body modifiableSettings: ModifiableSettings): Response<Settings>

        @POST("v5/password")
        suspend fun changePassword(@Body change: ChangePassword): Response<Unit>

        /**
         * target and identifier are free strings filled into the first two segments, a pattern
         * shared with the media, DICOM and upload calls; each value is percent-encoded, so each
         * must form a single segment.
         */
        @GET("/v4/{target}/{identifier}/readby")
        suspend fun getReadBy(
            @Path("target") target: String,
            @Path("identifier") identifier: String
        ): Response<List<ReadBy>>

        /**
         * Returns a parsed Media object rather than raw bytes, unlike the DICOM thumbnail calls.
         */
        @GET("/v4/{target}/{identifier}/media/{media_id}")
        suspend fun getMedia(
            @Path("target") target: String,
            @Path("identifier") identifier: String,
            @Path("media_id") mediaId: String
        ): Response<Media>

        @GET("/v4/{target}/{identifier}/media/{media_id}/thumbnail")
        @Headers("scaling-factor: 1.5x")
        suspend fun getMediaThumbnail(
            @Path("target") target: String,
            @Path("identifier") identifier: String,
            @Path("media_id") mediaId: String
        ): Response<Media>

        /**
         * Older media is addressed by an access key in the path plus a secret_key query parameter;
         * both are non-null strings, so neither can be omitted.
         */
        @GET("/v4/legacy_media/{access_key}")
        suspend fun getLegacyMedia(
            @Path("access_key") accessKey: String,
            @Query("secret_key") secretKey: String
        ): Response<Media>

        /**
         * Thumbnail form of getLegacyMedia, with the same fixed 1.5x scaling-factor header as
         * getMediaThumbnail.
         */
        @GET("/v4/legacy_media/{access_key}/thumbnail")
        @Headers("scaling-factor: 1.5x")
        suspend fun getLegacyMediaThumbnail(
            @Path("access_key") accessKey: String,
            @Query("secret_key") secretKey: String
        ): Response<Media>

        @POST("v5/devices")
        suspend fun registerDevice(@Body deviceRequest: DeviceRequest): Response<Any>

        @GET("v5/users/{user_id}")
        suspend fun getUser(@Path("user_id") userId: String): Response<UserResponse>

        /**
         * Both queries are required but nullable, and a null one is omitted: searchUsers(null,
         * "123") sends only phone=123, while two nulls request plain v5/users.
         */
        @GET("v5/users")
        suspend fun searchUsers(
            @Query("email") email: String?,
            @Query("phone") phone: String?
        ): Response<List<UserResponse>>

        /**
         * Response<Unit> keeps only the status; any body is discarded.
         */
        @GET("v5/sessions")
        suspend fun getSessions(): Response<Unit>

        /**
         * Returns a PublicGroupResponse rather than the GroupResponse of getGroup.
         */
        @GET("/v5/public/groups/{group_id}")
        suspend fun getPublicGroup(@Path("group_id") groupId: String): Response<PublicGroupResponse>

        @POST("v5/contacts")
        suspend fun addContact(@Body userIdRequest: UserIdRequest): Response<ContactResponse>

        @POST("/v5/chats/{chat_id}/mute")
        suspend fun muteChat(@Path("chat_id") chatId: String): Response<Unit>

        @POST("/v5/chats/{chat_id}/unmute")
        suspend fun unmuteChat(@Path("chat_id") chatId: String): Response<Unit>

        /**
         * Takes the same CreateCallBody as createCall and differs only by being scoped to a chat
         * through the path.
         */
        @POST("/v5/chats/{chat_id}/calls")
        suspend fun createChatCall(
            @Path("chat_id") chatId: String,
            @Body request: CreateCallBody
        ): Response<CallResponse>

        @POST("/v5/calls")
        suspend fun createCall(@Body request: CreateCallBody): Response<CallResponse>

        @GET("/v5/calls/{call_id}")
        suspend fun getCall(@Path("call_id")callId: String): Response<CallResponse>

        /**
         * All four queries are nullable with no defaults, so each call site passes them, and nulls
         * are dropped. getCalls(null, "active", null, 10) requests
         * /v5/calls?status=active&limit=10.
         */
        @GET("/v5/calls")
        suspend fun getCalls(
            @Query("receiver_id")receiverId : String?,
            @Query("status")status : String?,
            @Query("cursor") cursor: String?,
            @Query("limit") limit: Int?
        ): Response<List<CallResponse>>

        @GET("/v5/chats/{chat_id}/calls")
        suspend fun getChatCalls(
            @Path("chat_id") chatId: String,
            @Query("receiver_id")receiverId : String?,
            @Query("status")status : String?,
            @Query("cursor") cursor: String?,
            @Query("limit") limit: Int?
        ): Response<List<CallResponse>>

        /**
         * The merge-patch update is answered with UpdateCallResponse rather than CallResponse.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/calls/{call_id}")
        suspend fun updateCall(
            @Path("call_id") callId: String,
            @Body request: UpdateCallBody
        ): Response<UpdateCallResponse>

        /**
         * Returns the raw ResponseBody, which the caller must close even when it ignores the
         * content.
         */
        @POST("/v5/calls/{call_id}/participants")
        suspend fun addCallParticipant(
            @Path("call_id") callId: String,
            @Body participant: AddParticipantBody
        ): Response<ResponseBody>

        @GET("/v5/calls/{call_id}/participants")
        suspend fun getCallParticipants(@Path("call_id") callId: String): Response<List<CallParticipantResponse>>

        /**
         * Reuses UpdateCallBody for one participant, addressed by call and participant id.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/calls/{call_id}/participants/{participant_id}")
        suspend fun updateCallParticipant(
            @Path("call_id") callId: String,
            @Path("participant_id") participantId: String,
            @Body successor: UpdateCallBody
        ): Response<UpdateParticipantResponse>

        @GET("/v5/calls/{call_id}/token")
        suspend fun getCallToken(@Path("call_id") callId: String): Response<CallResponse>

        @GET("/v5/calls/{call_id}/recordings")
        suspend fun getCallRecordings(@Path("call_id") callId: String): Response<List<CallRecordingResponse>>

        @GET("/v5/calls/{call_id}/recordings/{recording_id}")
        suspend fun getCallRecording(
            @Path("call_id") callId: String,
            @Path("recording_id") recordingId: String
        ): Response<CallRecordingResponse>

        /**
         * Bodiless POST that starts a recording. stopCallRecording needs the recording id as well
         * as the call id, because a recording is stopped by patching it, not the call.
         */
        @POST("/v5/calls/{call_id}/recordings")
        suspend fun startCallRecording(@Path("call_id") callId: String): Response<CallRecordingResponse>

        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/calls/{call_id}/recordings/{recording_id}")
        suspend fun stopCallRecording(
            @Path("call_id") callId: String,
            @Path("recording_id") recordingId: String,
            @Body stopRecordCallBody: StopRecordCallBody
        ): Response<CallRecordingResponse>

        /**
         * Both queries default to null and are omitted unless given.
         */
        @GET("v5/blocked_users")
        suspend fun getBlockedUsers(
            @Query("cursor") next: String? = null,
            @Query("limit") limit: Int? = null
        ): Response<List<BlockedUserResponse>>

        /**
         * Block and unblock are separate POSTs that return raw bodies, which callers must close.
         */
        @POST("v5/users/{user_id}/block")
        suspend fun blockUser(@Path("user_id") userId: String): Response<ResponseBody>

        @POST("v5/users/{user_id}/unblock")
        suspend fun unblockUser(@Path("user_id") userId: String): Response<ResponseBody>

        @GET("/v5/tenants/{identifier}")
        suspend fun getTenant(@Path("identifier") identifier: String): Response<TenantResponse>

        @DELETE("v5/contacts/{contact_id}")
        suspend fun deleteContact(@Path("contact_id") contactId: String): Response<ResponseBody>

        /**
         * The ShareDicomBody is sent through the JSON converter, not as a multipart part.
         */
        @POST("/v4/{target}/{identifier}/dicoms")
        suspend fun uploadDicom(
            @Path("target") target: String,
            @Path("identifier") identifier: String,
            @Body dicom: ShareDicomBody
        ): Response<Any>

        /**
         * pageSize goes out under the name limit and, being non-null, is always sent; other
         * filters drop out when null, and studyDate is written as decimal digits.
         * getTenantDicoms("t1", null, null, "CT", null, 50) requests
         * /v4/tenants/t1/dicoms?modality=CT&limit=50.
         */
        @GET("/v4/tenants/{tenant_id}/dicoms")
        suspend fun getTenantDicoms(
            @Path("tenant_id") tenantId: String,
            @Query("cursor") cursor: String?,
            @Query("patient_id") patientId: String?,
            @Query("modality") modality: String?,
            @Query("study_date") studyDate: Long?,
            @Query("limit") pageSize: Int
        ): Response<List<DicomResponse>>

        /**
         * Returns a DicomUrlResponse for one study rather than the study content itself.
         */
        @GET("/v4/tenants/{tenant_id}/dicoms/{study_id}")
        suspend fun getTenantDicomStudy(
            @Path("tenant_id") tenantId: String,
            @Path("study_id") studyId: String
        ): Response<DicomUrlResponse>

        /**
         * Same raw-JPEG pattern as getDicomThumbnail, but addressed by tenant and study id with no
         * share id.
         */
        @GET("/v4/tenants/{identifier}/dicoms/{study_id}/thumbnail/1.0x")
        @Headers("Accept: image/jpeg")
        suspend fun getTenantDicomThumbnail(
            @Path("identifier") identifier: String,
            @Path("study_id") studyId: String
        ): Response<ResponseBody>

        /**
         * Answers with a DicomShareTokenResponse; the path uses the singular dicom segment, unlike
         * the other DICOM calls.
         */
        @POST("/v4/dicom/{study_id}/share")
        suspend fun shareDicom(
            @Path("study_id") studyId: String,
            @Body shareBody: ShareToPatientDicomBody
        ): Response<DicomShareTokenResponse>

        /**
         * The joined tenant comes back as a TenantResponse, the type getTenant and getTenants use.
         */
        @POST("/v5/tenants/join")
        suspend fun joinTenant(@Body body: JoinTenantBody): Response<TenantResponse>

        /**
         * List items are StreamListItemResponse, while getChatStream returns a separate
         * StreamResponse type for one stream id.
         */
        @GET("v5/chats/{chat_id}/streams")
        suspend fun getChatStreams(@Path("chat_id") chatId: String): Response<List<StreamListItemResponse>>

        @GET("v5/chats/{chat_id}/streams/{stream_id}")
        suspend fun getChatStream(
            @Path("chat_id") chatId: String,
            @Path("stream_id") streamId: String
        ): Response<StreamResponse>

        @GET("v5/chats/{chat_id}/sites")
        suspend fun getChatSites(@Path("chat_id") chatId: String): Response<List<SiteResponse>>

        @GET("v5/groups/{group_id}/liveview")
        suspend fun getGroupLiveView(@Path("group_id") groupId: String): Response<LiveViewResponse>

        /**
         * Same paging shape as getTenantDicoms: pageSize is always sent as limit, and the patient
         * and creation filters drop out when null. createdAt is a string, not a number.
         */
        @GET("/v5/tenants/{tenant_id}/exams/eeg")
        suspend fun getTenantEegExams(
            @Path("tenant_id") tenantId: String,
            @Query("patient_id") patientId: String?,
            @Query("created_at") createdAt: String?,
            @Query("cursor") cursor: String?,
            @Query("limit") pageSize: Int
        ): Response<List<EegResponse>>

        @GET("/v5/tenants/{tenant_id}/exams/eeg/{eeg_id}")
        suspend fun getEegExam(
            @Path("tenant_id") tenantId: String,
            @Path("eeg_id") eegId: String
        ): Response<EegResponse>

        @DELETE("v5/sessions/{session_id}")
        suspend fun deleteSession(@Path("session_id") sessionId: String): Response<Unit>

        /**
         * limit defaults to 0 and is always sent, while filter and cursor drop out when null, so
         * getDirectories() requests v5/directories?limit=0.
         */
        @GET("v5/directories")
        suspend fun getDirectories(
            @Query("filter") filter: String? = null,
            @Query("cursor") next: String? = null,
            @Query("limit") limit: Int = 0
        ): Response<List<DirectoryResponse>>

        /**
         * Returns the users of one directory as UserResponse items, with the same filter, cursor
         * and always-sent limit as getDirectories.
         */
        @GET("v5/directories/{directory_id}")
        suspend fun getDirectory(
            @Path("directory_id") directoryId: String,
            @Query("filter") filter: String? = null,
            @Query("cursor") next: String? = null,
            @Query("limit") limit: Int = 0
        ): Response<List<UserResponse>>

        /**
         * Uses the v4 cases path; the request is a CaseRegistration and the reply is its nested
         * RegistrationResponse.
         */
        @POST("v4/cases")
        suspend fun createCaseRecord(@Body body: CaseRegistration): Response<CaseRegistration.RegistrationResponse>

        /**
         * The only v1 call. Its Int identifier is written into the path as decimal digits, so
         * getEmergencyCaseEvents(42) requests v1/cases/42/events with cursor and limit omitted.
         */
        @GET("v1/cases/{identifier}/events")
        suspend fun getEmergencyCaseEvents(
            @Path("identifier") identifier: Int,
            @Query("cursor") cursor: String? = null,
            @Query("limit") limit: Int? = null
        ): Response<List<EmergencyCaseEvent>>

        @GET("/v5/groups/{group_id}/protocols")
        suspend fun getGroupProtocols(@Path("group_id") groupId: String): Response<List<ProtocolResponse>>

        @GET("/v5/groups/{group_id}/cases/settings")
        suspend fun getGroupCaseSettings(@Path("group_id") groupId: String): Response<CaseSettingsResponse>

        /**
         * The merge-patch update returns the resulting CaseSettingsResponse, the type
         * getGroupCaseSettings reads.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/groups/{group_id}/cases/settings")
        suspend fun updateGroupCaseSettings(
            @Path("group_id") groupId: String,
            @Body body: GroupCaseSettingsUpdateBody
        ): Response<CaseSettingsResponse>

        /**
         * All nine arguments after the group id are nullable with no defaults; null ones are
         * omitted and the rest appear in parameter order, with protocol sent as protocol_id and
         * open as true or false. searchGroupCases("g1", true, null, null, null, null, null, null,
         * null, 20) requests /v5/groups/g1/cases?open=true&limit=20. Dates are strings formatted
         * by the caller.
         */
        @GET("/v5/groups/{group_id}/cases")
        suspend fun searchGroupCases(
            @Path("group_id") groupId: String,
            @Query("open") open: Boolean?,
            @Query("search") search: String?,
            @Query("tenant_id") tenantId: String?,
            @Query("protocol_id") protocol: String?,
            @Query("gender") gender: String?,
            @Query("start_date") startDate: String?,
            @Query("end_date") endDate: String?,
            @Query("cursor") cursor: String?,
            @Query("limit") limit: Int?
        ): Response<List<CaseResponse>>

        @POST("/v5/groups/{group_id}/cases")
        suspend fun createCase(
            @Path("group_id") groupId: String,
            @Body body: CaseCreateBody
        ): Response<CaseResponse>

        /**
         * The CaseLocationRegisterBody parameter is named type; only the status comes back.
         */
        @POST("/v5/cases/{case_id}/locations")
        suspend fun registerCaseLocation(
            @Path("case_id") caseId: String,
            @Body type: CaseLocationRegisterBody
        ): Response<Unit>

        /**
         * Takes a limit but no cursor; a null limit is omitted.
         */
        @GET("/v5/cases/{case_id}/locations")
        suspend fun getCaseLocations(
            @Path("case_id") caseId: String,
            @Query("limit") limit: Int?
        ): Response<List<CaseLocationResponse>>

        @GET("/v5/cases/{case_id}")
        suspend fun getCase(@Path("case_id") caseId: String): Response<CaseResponse>

        /**
         * Both protocol calls, this one and setMainProtocol, answer with the whole updated
         * CaseResponse.
         */
        @POST("/v5/cases/{case_id}/protocols")
        suspend fun addCaseProtocol(
            @Path("case_id") caseId: String,
            @Body protocolAddBody: ProtocolAddBody
        ): Response<CaseResponse>

        @POST("/v5/cases/{case_id}/protocols/{protocol_id}/main")
        suspend fun setMainProtocol(
            @Path("case_id") caseId: String,
            @Path("protocol_id") protocolId: String
        ): Response<CaseResponse>

        /**
         * Same filters and null handling as searchGroupCases, without the group path segment.
         */
        @GET("/v5/cases")
        suspend fun searchCases(
            @Query("open") open: Boolean?,
            @Query("search") search: String?,
            @Query("tenant_id") tenantId: String?,
            @Query("protocol_id") protocol: String?,
            @Query("gender") gender: String?,
            @Query("start_date") startDate: String?,
            @Query("end_date") endDate: String?,
            @Query("cursor") cursor: String?,
            @Query("limit") limit: Int?
        ): Response<List<CaseResponse>>

        /**
         * Closing and opening are separate POSTs, and each returns the case after the change.
         */
        @POST("/v5/cases/{case_id}/close")
        suspend fun closeCase(@Path("case_id") caseId: String): Response<CaseResponse>

        @POST("/v5/cases/{case_id}/open")
        suspend fun openCase(@Path("case_id") caseId: String): Response<CaseResponse>

        /**
         * Sharing, transferring, listing and unsharing all live under /v5/cases/{case_id}/share.
         * POST adds a group, the transfer subpath posts to the same group entry, GET lists
         * CaseAccessControlResponse entries and DELETE removes one.
         */
        @POST("/v5/cases/{case_id}/share/{group_id}")
        suspend fun shareCase(
            @Path("case_id") caseId: String,
            @Path("group_id") groupId: String
        ): Response<Unit>

        @POST("/v5/cases/{case_id}/share/{group_id}/transfer")
        suspend fun transferCaseShare(
            @Path("case_id") caseId: String,
            @Path("group_id") groupId: String
        ): Response<Unit>

        @GET("/v5/cases/{case_id}/share")
        suspend fun getCaseShares(@Path("case_id") caseId: String): Response<List<CaseAccessControlResponse>>

        @DELETE("/v5/cases/{case_id}/share/{group_id}")
        suspend fun unshareCase(
            @Path("case_id") caseId: String,
            @Path("group_id") groupId: String
        ): Response<Unit>

        @GET("/v5/protocols/{protocol_id}")
        suspend fun getProtocol(@Path("protocol_id") protocolId: String): Response<ProtocolResponse>

        /**
         * type, sort, cursor and limit are dropped when null; the values of type and sort are
         * passed through as given.
         */
        @GET("/v5/cases/{case_id}/events")
        suspend fun getCaseEvents(
            @Path("case_id") caseId: String,
            @Query("type") type: String?,
            @Query("sort") sort: String?,
            @Query("cursor") cursor: String?,
            @Query("limit") limit: Int?
        ): Response<List<EventResponse>>

        @GET("/v5/cases/{case_id}/events/{event_id}")
        suspend fun getCaseEvent(@Path("case_id") caseId: String, @Path("event_id") eventId: String): Response<EventResponse>

        /**
         * Three path ids locate the step: the case, the protocol within it and the step within the
         * protocol.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/cases/{case_id}/protocols/{protocol_id}/steps/{protocol_step_id}")
        suspend fun updateProtocolStep(
            @Path("case_id") caseId: String,
            @Path("protocol_id") protocolId: String,
            @Path("protocol_step_id") protocolStepId: String,
            @Body body: StepUpdateBody
        ): Response<ProtocolStepDataResponse>

        /**
         * Sends a CaseInformationCreateBody under the merge-patch content type and returns the
         * resulting CaseInformationResponse.
         */
        @Headers("Content-Type: application/merge-patch+json")
        @PATCH("/v5/cases/{case_id}/information")
        suspend fun updateCaseInformation(
            @Path("case_id") caseId: String,
            @Body body: CaseInformationCreateBody
        ): Response<CaseInformationResponse>

        /**
         * Uses the same Multipart-payload header as the avatar uploads, but its path has no
         * leading slash, so it is appended to the base URL's path, unlike the other v4 media
         * calls. It answers with a list of MediaUpload items.
         */
        @Multipart
        @POST("v4/{target}/{identifier}/media")
        suspend fun uploadMedia(
            @Header("Multipart-payload") payload: String,
            @Path("target") target: String,
            @Path("identifier") identifier: String,
            @Part part: MultipartBody.Part
        ): Response<List<MediaUpload>>

        /**
         * The language is sent per call, as in getPublicTerms; acceptTerms then posts a
         * RespondTermsOfUseBody against a terms id.
         */
        @GET("/v5/terms")
        suspend fun getTerms(
            @Header("Accept-Language") lang: String
        ): Response<TermsOfUseResponse>

        @POST("/v5/terms/{terms_id}")
        suspend fun acceptTerms(
            @Path("terms_id") termsId: String,
            @Body body: RespondTermsOfUseBody
        ): Response<Unit>

        @GET("v5/support_user")
        suspend fun getSupportUsers(): Response<List<UserResponse>>

        /**
         * All three filters default to null and are omitted, so getTenants(limit = 10) requests
         * /v5/tenants?limit=10.
         */
        @GET("/v5/tenants")
        suspend fun getTenants(
            @Query("cursor") cursor: String? = null,
            @Query("limit") limit: Int? = null,
            @Query("approval_status") approvalStatus:String? = null
        ): Response<List<TenantResponse>>
    }

    /** The other names that the request helpers give the service interface. */
    typealias JoinApi = JoinApi2
    /**
     * Each alias denotes the same type as JoinApi2, so a value of one fits wherever another is
     * expected, and a method added to JoinApi2 appears under every alias.
     */
    typealias PrivateApi = JoinApi2
    typealias PrivateService = JoinApi2
    typealias Service = JoinApi2

    @Suppress("UtilityClassWithPublicConstructor")
    companion object {
        /**
         * Response header names for paging. The list calls here take a cursor query string, and
         * these constants hold the names of the next and previous cursor headers.
         */
        const val HEADER_NEXT_CURSOR = "Next-cursor"
        const val HEADER_PREVIOUS_CURSOR = "Prev-cursor"
    }
}
