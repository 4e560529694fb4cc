package factories;

import javax.inject.Provider;

import app.di.switching.StampRepositoryImpl;
import app.domain.stamp.GetStampUseCase;
import app.stamp.StampRepository;
import dagger.internal.Factory;

/**
 * Builds what its index names from the one provider it is given: index 1, the stamp look-up
 * (GetStampUseCase) over the local stamps (the source is the stamp data source), as the forward
 * screen's injector asks for it.
 */
@SuppressWarnings("rawtypes")
public final class IndexedSwitchFactory implements Factory {
    private final Provider<?> source;
    private final int index;

    public IndexedSwitchFactory(Provider<?> source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public Object get() {
        if (index == 1) {
            return new GetStampUseCase(new StampRepositoryImpl((StampRepository) source.get()));
        }
        throw new AssertionError(index);
    }
}
