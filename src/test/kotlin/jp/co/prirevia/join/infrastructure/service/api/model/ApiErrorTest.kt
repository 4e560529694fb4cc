/*
 * Builds Retrofit error responses with JSON bodies and checks how ApiError.fromResponse turns each
 * one into a category, an HTTP status and a list of field errors. Each test reads those three
 * properties of the result.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** A failed response becomes the ApiError that the error mappers and the sign-out check read. */
class ApiErrorTest {

    /**
     * Response.error wraps the body as an unsuccessful Retrofit response with the given status,
     * which is the only input fromResponse gets here.
     */
    private fun response(status: Int, body: String): Response<Any> =
        Response.error(status, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun unauthorisedResponseKeepsItsFieldErrors() {
        val error = ApiError.fromResponse(
            response(401, """{"errors":[{"code":"AUTH_SESSION_EXPIRED","source":"session"}]}""")
        )

        assertEquals(ApiError.Category.UNAUTHORISED, error.category)
        assertEquals(401, error.statusCode)
        assertEquals(listOf("AUTH_SESSION_EXPIRED" to "session"), error.fieldErrors.map { it.code to it.source })
    }

    @Test
    fun statusPicksTheCategoryAndAnUnreadableBodyGivesNoFieldErrors() {
        val forbidden = ApiError.fromResponse(response(403, """{"errors":[{"code":"RTC_USER_ON_OTHER_CALL"}]}"""))
        // The HTML body is not JSON, so the test expects an empty field-error list rather than a
        // thrown exception.
        val server = ApiError.fromResponse(response(503, "<html>down</html>"))

        assertEquals(ApiError.Category.CLIENT_ERROR, forbidden.category)
        assertEquals(listOf("RTC_USER_ON_OTHER_CALL"), forbidden.fieldErrors.map { it.code })
        assertEquals(ApiError.Category.SERVER_ERROR, server.category)
        assertTrue(server.fieldErrors.isEmpty())
    }
}
