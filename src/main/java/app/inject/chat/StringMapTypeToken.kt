/*
 * Gson type token that captures HashMap<String, String>, so the generic type survives erasure when
 * deserializing.
 */
package app.inject.chat

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
