/*
 * Gson type token for a String-to-String map, used to parse the study id.
 */
package jp.co.prirevia.join.presentation.chat.room.dicom

import com.google.gson.reflect.TypeToken

internal class StudyIdTypeToken : TypeToken<Map<String, String>>()
