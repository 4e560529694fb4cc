/*
 * Holds one nullable token for the whole process, exposed to Java as a plain field.
 */
package app.servicebinding

object ServiceTokenHolder {
    @JvmField
    var token: String? = null
}
