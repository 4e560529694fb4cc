package jp.co.prirevia.join.infrastructure.service.api.model

/**
 * Success means only that error is null, so a success can still carry a null value.
 */
class ApiResult<out T : Any>(
    val value: T? = null,
    val error: ApiError? = null,
    val metadata: ew.s_2? = null
) { fun isSuccess(): Boolean = error == null }
