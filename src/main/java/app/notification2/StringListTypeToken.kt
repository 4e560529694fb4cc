/*
 * Gson type token that keeps the generic type ArrayList<String> for deserialisation.
 */
package app.notification2

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
