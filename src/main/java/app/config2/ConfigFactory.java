package app.config2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory {
    public final Provider<String> groupId;
    public final Provider<String> invitationId;
    public final Provider<GroupDetailsViewModelUseCases> useCases;

    /**
     * Both String providers share a type, so swapping groupId and invitationId compiles silently. Their
     * order must match GroupDetailsViewModelFactory's constructor.
     */
    public ConfigFactory(Provider<String> groupId, Provider<String> invitationId, Provider<GroupDetailsViewModelUseCases> useCases) {
        this.groupId = groupId;
        this.invitationId = invitationId;
        this.useCases = useCases;
    }

    @Override
    public final Object get() {
        return new GroupDetailsViewModelFactory(this.groupId.get(), this.invitationId.get(), this.useCases.get());
    }
}
