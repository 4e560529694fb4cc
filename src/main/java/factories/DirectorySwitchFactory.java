package factories;

import javax.inject.Provider;

import app.di.datasource.DirectoryFetcher;
import app.di.datasource.DirectoryLoader;
import dagger.internal.Factory;
import directory.DirectoryViewModelFactory;

/**
 * Builds the directory tab's view-model factory from the directories' look-up (DirectoryFetcher)
 * and the directory users' look-up (DirectoryLoader), in the order the people screen's injector
 * hands them in.
 */
@SuppressWarnings("rawtypes")
public final class DirectorySwitchFactory implements Factory {
    private final Provider directoriesProvider;
    private final Provider usersProvider;

    public DirectorySwitchFactory(Provider directoriesProvider, Provider usersProvider) {
        this.directoriesProvider = directoriesProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public Object get() {
        return new DirectoryViewModelFactory((DirectoryFetcher) directoriesProvider.get(), (DirectoryLoader) usersProvider.get());
    }
}
