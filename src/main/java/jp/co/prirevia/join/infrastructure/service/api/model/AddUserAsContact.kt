/*
 * Adds a user as a contact by wrapping the bare user id in a UserIdRequest body for addContact.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ContactResponse
import jp.co.prirevia.join.infrastructure.service.api.model.UserIdRequest
import retrofit2.Response

/**
 * Callers pass only the id, and the request object is built here.
 */
internal suspend fun JoinRestApi.JoinApi2.addUserAsContact(userId: String): Response<ContactResponse> =
  this.addContact(UserIdRequest(userId))
