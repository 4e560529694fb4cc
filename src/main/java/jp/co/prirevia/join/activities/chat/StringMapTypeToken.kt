/*
 * Gson type token for deserializing into HashMap<String, String>.
 */
package jp.co.prirevia.join.activities.chat

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
