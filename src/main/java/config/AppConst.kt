package config

/**
 * The app's fixed settings.
 */
object AppConst {
    /** The passcode expiry used when the stored lock policy is unknown: 15 minutes after going to the background. */
    const val DEFAULT_PASSCODE_EXPIRY_MS: Long = 15 * 60 * 1000L
}
