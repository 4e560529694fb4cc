/*
 * Dagger factory that creates a new LocalMediaController from the provided Context each time get()
 * is called, keeping no instance of its own.
 */
package app.di.factories

import android.content.Context
import animation.factory.CallPresentationModule
import dagger.internal.Factory
import javax.inject.Provider
import jp.co.prirevia.join.presentation.call.utils.LocalMediaController

class CallUtilsFactory(
    val module: CallPresentationModule,
    val contextProvider: Provider<Context>
) : Factory<LocalMediaController> {

    override fun get(): LocalMediaController {
        val context = contextProvider.get()
        return LocalMediaController(context)
    }
}
