/*
 * One Dagger factory class serving five bindings. The id chosen at construction selects which
 * object get() builds from the value of its single untyped provider.
 */
package app.liveview;

import android.content.ContentResolver;
import android.content.Context;

import api.IdentifierLookup;

import app.bootstrap.StringResourceProvider;
import app.cache.CacheConfig;
import app.data.api.ItemStore;
import app.data.api.RegionRepository;

import di.chat.DraftDeleteUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import terms.TermsOfUseFlowProvider;

public final class ProviderFactory implements Factory {
    public final int id;
    public final Provider provider;

    @Override
    public final Object get() {
        // The provider must yield the type its id casts to, or get() throws a ClassCastException.
        // Ids 0 to 3 are matched explicitly; any other id, for example 4 or -1, falls to the
        // default branch and treats the value as a Context.
        switch (id) {
            case 0:
                {
                    IdentifierLookup lookup = (IdentifierLookup) provider.get();
                    return new LiveViewRepositoryImpl(lookup);
                }
            case 1:
                {
                    ItemStore wrapper = (ItemStore) provider.get();
                    return new DraftDeleteUseCase(wrapper);
                }
            case 2:
                {
                    RegionRepository repository = (RegionRepository) provider.get();
                    return new TermsOfUseFlowProvider(repository);
                }
            case 3:
                {
                    // the resolver is fetched but not passed on
                    ContentResolver resolver = (ContentResolver) provider.get();
                    return new CacheConfig();
                }
            default:
                {
                    Context context = (Context) provider.get();
                    return new StringResourceProvider(context);
                }
        }
    }

    /**
     * The id is fixed for the life of the instance, so a given provider-and-id pairing always
     * yields the same kind of object.
     */
    public ProviderFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }
}
