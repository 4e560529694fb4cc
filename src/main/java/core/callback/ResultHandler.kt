package core.callback

/**
 * Results arrive typed as AddProtocolScreenState, while errors and progress come untyped.
 */
interface ResultHandler {
    fun handleResult(result: SoundCallback)
    fun handleError(error: Any)
    fun handleProgress(progress: Any)
}
