package app.liveview.domain;

import app.legal.LegalContentLiveData;
import app.legal.LegalViewModelFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The legal screen's view model factory binding (LegalSubcomponent, index 1): a LegalViewModelFactory
 * over the LegalContentLiveData that provider gives.
 */
public final class ProviderWrapper implements Factory<LegalViewModelFactory> {
    public final Provider provider;
    public final int index;

    public ProviderWrapper(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final LegalViewModelFactory get() {
        return new LegalViewModelFactory((LegalContentLiveData) provider.get());
    }
}
