/*
 * Each get() constructs a new ChangePasscodeViewModel, so no two calls return the same instance.
 * The three provider values go to its constructor in a fixed order: account registry, presentation
 * components, then message factory.
 */
package passcode;

import account.AccountRegistry;
import app.messages.PresentationComponentFactory;
import app.messages.UiMessageFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import join.profile.changepasscode.ChangePasscodeViewModel;

/**
 * Builds the change-passcode screen's view model for ChangePasscodeSubcomponent: the account
 * registry, the presentation components and the message factory, read on each get().
 */
public final class ChangePasscodeFactory implements Factory<ChangePasscodeViewModel> {
    private final Provider<AccountRegistry> accountRegistry;
    private final Provider<PresentationComponentFactory> componentFactory;
    /**
     * Held as Provider<?>, so nothing checks the type of its value until get() casts it.
     */
    private final Provider<?> messageFactory;

    public ChangePasscodeFactory(Provider<AccountRegistry> accountRegistry,
            Provider<PresentationComponentFactory> componentFactory, Provider<?> messageFactory) {
        this.accountRegistry = accountRegistry;
        this.componentFactory = componentFactory;
        this.messageFactory = messageFactory;
    }

    @Override
    public ChangePasscodeViewModel get() {
        // If the message provider yields something other than a UiMessageFactory, this cast throws
        // ClassCastException when the view model is built, not when the factory is created.
        return new ChangePasscodeViewModel(accountRegistry.get(), componentFactory.get(),
                (UiMessageFactory) messageFactory.get());
    }
}
