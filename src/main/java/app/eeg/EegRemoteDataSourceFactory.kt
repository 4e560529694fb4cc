package app.eeg

import app.data.api.StatusRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Bindings over the EEG repository by kind: 0 (the one the EEG browser's injector asks for) is the one-record use case. */
class EegRemoteDataSourceFactory(private val repository: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> EegSource(repository.get() as StatusRepository)
        else -> throw AssertionError(kind)
    }
}
