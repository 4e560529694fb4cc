/*
 * Contract for suspending handlers that turn a payload-carrying Request into a Response.
 */
package service.callback

import request.Payload
import request.Response

interface RequestHandler {
    interface Request {
        val payload: Payload
    }
    suspend fun handleRequest(request: Request): Response
}
