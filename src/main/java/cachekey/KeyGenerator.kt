/*
 * Maps a value plus request callable to an optional string key.
 */
package cachekey

import request.ContactSearchCallable

interface KeyGenerator<in T : Any> {
    fun generateKey(t: T, callable: ContactSearchCallable): String?
}
