/*
 * Dagger factory that builds a new CallRoomController on every get(). It takes a Context, a
 * LocalMediaController and a ParticipantTrackManager, each pulled from its own Provider in that
 * order. Whether those three inputs are shared or fresh depends on how their providers are scoped,
 * and this factory itself caches nothing.
 */
package app.di.factories

import android.content.Context
import animation.factory.CallPresentationModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.utils.CallRoomController
import jp.co.prirevia.join.presentation.call.utils.LocalMediaController
import jp.co.prirevia.join.presentation.call.utils.ParticipantTrackManager

class CallManagerFactory(
    val module: CallPresentationModule,
    val contextProvider: Provider<Context>,
    val localParticipantManagerProvider: Provider<LocalMediaController>,
    val remoteParticipantManagerProvider: Provider<ParticipantTrackManager>
) : Factory<CallRoomController> {

    override fun get(): CallRoomController {
        val context = contextProvider.get()
        val localParticipantManager = localParticipantManagerProvider.get()
        val remoteParticipantManager = remoteParticipantManagerProvider.get()
        // Arguments go in the order the constructor expects: context, then the local media
        // controller, then the participant track manager.
        return CallRoomController(
            context,
            localParticipantManager,
            remoteParticipantManager
        )
    }
}
