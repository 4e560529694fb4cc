package app.notification2

import xg.a_2

/**
 * Subclassing keeps HashMap<String, String> as the generic superclass argument, which is visible
 * at runtime.
 */
class StringMapTypeToken : a_2<HashMap<String, String>>()
