/*
 * Function object that capitalizes a word's first letter using the device's default locale.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import java.util.Locale

object CapitalizeWords : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        return word.capitalize(Locale.getDefault())
    }
}
