package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmChangeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.EmailChangeConfirmation
import retrofit2.Response

/** Confirms a change of the e-mail address with the given code. */
internal fun confirmEmailBlock(
    code: String,
    email: String
): suspend JoinRestApi.JoinApi.() -> Response<EmailChangeConfirmation> = {
    confirmEmailChange(
        ConfirmChangeEmail(
            code,
            email
        )
    )
}
