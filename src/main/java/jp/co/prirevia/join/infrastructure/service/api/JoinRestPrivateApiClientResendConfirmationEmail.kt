package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ResendConfirmationEmail
import yw.v_2

/**
 * Only the email is wrapped in the body; language is passed separately.
 */
internal suspend fun JoinRestApi.JoinApi.resendConfirmationEmailRequest(
    email: String,
    language: String,
): v_2<Unit> = resendEmailConfirmation(
    ResendConfirmationEmail(email),
    language,
)
