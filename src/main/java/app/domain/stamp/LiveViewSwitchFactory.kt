package app.domain.stamp

import app.data.api.TokenProvider
import app.liveview.domain.LiveViewInteractor
import app.liveview2.LiveViewViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The live view's bindings by kind: 1 (the one its injector asks for) is the view model factory for the
 * group of the activity, over the live-view repository.
 */
class LiveViewSwitchFactory(private val groupId: Provider<String>, private val repository: Provider<*>, private val id: Int) : Factory<LiveViewViewModelFactory> {
    override fun get(): LiveViewViewModelFactory = when (id) {
        1 -> LiveViewViewModelFactory(groupId.get(), LiveViewInteractor(repository.get() as TokenProvider))
        else -> throw AssertionError(id)
    }
}
