package app.eeg

import app.data.api.StatusRepository
import javax.inject.Inject

/**
 * Takes a StatusRepository by injection and declares no members of its own.
 */
class EegSource @Inject constructor(
    private val eegRepository: StatusRepository
)
