/*
 * Wraps an email in a ResendConfirmationEmail body and passes it with the language to
 * resendEmailChangeConfirmation, returning its Retrofit response.
 */
package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ResendConfirmationEmail
import retrofit2.Response

internal suspend fun JoinRestApi.JoinApi.resendConfirmationEmailRequest(
    email: String,
    language: String,
): Response<Unit> = resendEmailChangeConfirmation(
    ResendConfirmationEmail(email),
    language,
)
