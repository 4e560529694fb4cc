package app.error

/** The emergency tasks' name for the app's one error processor. */
typealias ErrorProcessor = app.errorprocessing.ErrorProcessor
