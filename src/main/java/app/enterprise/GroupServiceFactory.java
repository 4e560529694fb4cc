/*
 * Builds one of four objects on demand, chosen by an integer kind fixed at construction. Each get
 * call pulls a value from the single delegate Provider, casts it to the type the chosen branch
 * expects, and wraps it in a new object. The delegate must therefore supply that type, or the cast
 * throws ClassCastException.
 */
package app.enterprise;

import javax.inject.Provider;

import app.auth.AuthRepository;
import app.group.presentation.GroupSelectionViewModelFactory;
import app.messages.ActionFactory;
import app.messages.PresentationComponentFactory;
import app.notification.NotificationPreferences;

import dagger.internal.Factory;

import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;
import jp.co.prirevia.util.notification.JoinNotificationManager;

final public class GroupServiceFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    // kind selects which object is built from the delegate's value.
    @Override
    public Object get() {

        switch (kind) {
            case 0:
                AuthRepository repository = (AuthRepository) delegate.get();

                return new EnterpriseAuthRepository(repository);
            case 1:
                ActionFactory actionFactory = (ActionFactory) delegate.get();

                return new PresentationComponentFactory(actionFactory);
            case 2:
                GetGroupsAsFlowUseCase groupsAsFlow = (GetGroupsAsFlowUseCase) delegate.get();

                return new GroupSelectionViewModelFactory(groupsAsFlow);
        }
        // Any kind other than 0, 1 or 2, negative values included, reaches this point and builds
        // NotificationPreferences.
        JoinNotificationManager notificationManager = (JoinNotificationManager) delegate.get();

        return new NotificationPreferences(notificationManager);
    }

    public GroupServiceFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
