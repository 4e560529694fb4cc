package app.ui

import kotlin.text.Regex

/**
 * Common input validators shared across Fragments and ViewModels.
 */
object InputValidators {
    /**
     * Needs exactly one '@' and no whitespace; no dot is required, so "a@b" passes.
     */
    val EMAIL_REGEX: Regex = Regex("^[^@\\s]+@[^@\\s]+$")
    // Four digits for passcode (0000..9999)
    val PASSCODE_REGEX: Regex = Regex("[0-9][0-9][0-9][0-9]")
    // Checks for at least one letter and one digit
    val PASSWORD_LETTERS_DIGITS_REGEX: Regex = Regex("(?=.*[0-9])(?=.*[a-zA-Z]).")
    // Printable ASCII characters (excludes space)
    val PRINTABLE_ASCII_REGEX: Regex = Regex("^[!-~]+$")
    // Matches any character other than letters, ASCII or full-width digits,
    // spaces (including the ideographic space), '.', '_', '&' and '-'
    val INVALID_NAME_CHARS_REGEX: Regex = Regex("[^\\p{L}0-9\u3000\uFF10-\uFF19 ._&-]")

    fun isValidEmail(email: String): Boolean = EMAIL_REGEX.matches(email)
    fun containsInvalidNameChars(name: String): Boolean = INVALID_NAME_CHARS_REGEX.containsMatchIn(name)
    /**
     * matches needs the whole input, so "12345" and "123" both fail.
     */
    fun isValidPasscode(passcode: String): Boolean = PASSCODE_REGEX.matches(passcode)
}
