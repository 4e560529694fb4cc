/*
 * Gson type token that keeps the generic type HashMap<String, String> for deserialising string
 * maps.
 */
package app.notification2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
