/*
 * Gives a MediaSelectorFragment a view model factory built from the component's application, cache
 * file manager and upload task providers. The factory is created on the first inject and reused by
 * this injector afterwards.
 */
package app.injection2;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment;
import app.inject2.AppServiceFactory;
import app.inject2.ViewModelFactory;

public final class MediaFragmentInjector implements AndroidInjector {
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public MediaFragmentInjector(JoinAppComponent component) {
        this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new AppServiceFactory(component.applicationProvider, component.cacheFileManager, component.uploadTaskFactoryProvider, 0));
    }

    @Override
    public final void inject(Object obj) {
        // An argument that is not a MediaSelectorFragment fails the cast, and a null fails at the
        // field write.
        MediaSelectorFragment fragment = (MediaSelectorFragment) obj;
        fragment.viewModelFactory = viewModelFactoryProvider.get();
    }
}
