/*
 * Declares a single-method callback that receives one String value.
 */
package app.prileto

interface StringCallback {
    fun onValue(value: String)
}
