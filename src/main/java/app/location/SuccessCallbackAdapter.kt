/*
 * Forwards each success result, possibly null, to the wrapped lambda.
 */
package app.location

import app.location.tasks.SuccessListener

class SuccessCallbackAdapter(
    val callback: (Any?) -> Unit
) : SuccessListener<Any> {
    override fun onSuccess(location: Any?) {
        callback(location)
    }
}
