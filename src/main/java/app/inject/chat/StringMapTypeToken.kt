package app.inject.chat

import reflection.TypeCapture

/**
 * As a subclass, it keeps the HashMap<String, String> type argument in its generic superclass.
 */
class StringMapTypeToken : TypeCapture<HashMap<String, String>>()
