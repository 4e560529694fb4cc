package app.config2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    public final Provider<String> name;
    public final Provider<String> useCases;
    public final Provider<GroupDetailsViewModelUseCases> value;

    /**
     * Both String providers share a type, so swapping name and useCases compiles silently. Their
     * order must match GroupDetailsViewModelFactory's constructor.
     */
    public ConfigFactory(Provider<String> provider, Provider<String> provider2, Provider<GroupDetailsViewModelUseCases> provider3) {
        this.name = provider;
        this.useCases = provider2;
        this.value = provider3;
    }

    @Override
    public final Object get() {
        return new GroupDetailsViewModelFactory(this.name.get(), this.useCases.get(), this.value.get());
    }
}
