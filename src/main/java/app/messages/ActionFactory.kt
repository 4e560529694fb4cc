package app.messages

import javax.inject.Inject

/**
 * Handed to the event holders of the screens, which only check that it is there.
 */
class ActionFactory @Inject constructor()
