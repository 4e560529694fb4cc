package app.notification2

import xg.a_2

/**
 * Subclassing keeps ArrayList<String> as the generic superclass argument, which is visible at
 * runtime.
 */
class StringListTypeToken : a_2<ArrayList<String>>()
