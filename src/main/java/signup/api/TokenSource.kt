/*
 * Gives read-only access to one token string; implementers supply it.
 */
package signup.api

interface TokenSource {
    val token : String

}
