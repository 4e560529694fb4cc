package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep

/** The answer of GET v5/auth/{auth_code}; no caller reads a field of it yet. */
@Keep
class AuthorizationResponse
