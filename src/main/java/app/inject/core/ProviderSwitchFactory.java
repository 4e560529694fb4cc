/*
 * Builds one of three objects chosen by kind, from the value of a single delegate Provider. Kind 0
 * wraps a NoticeRepository in a ContactListUseCase, and kind 1 wraps a UserApi in a
 * UserLoginHolder. Any other kind wraps the delegate's value in a MferMonitorViewModelFactory, and
 * each get call makes a new object.
 */
package app.inject.core;

import app.data.api.NoticeRepository;
import app.data.api.UserApi;

import app.domain.provider.UserLoginHolder;

import dagger.internal.Factory;

import mfer.monitor.ui.MferMonitorViewModelFactory;

import tenant.GetTenantsWithMferPermissionUseCase;

import javax.inject.Provider;

final public class ProviderSwitchFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    // kind selects which object is built from the delegate's value.
    @Override
    public Object get() {
        switch (kind) {
            case 0:
                NoticeRepository repository = (NoticeRepository) delegate.get();

                return new ContactListUseCase(repository);
            case 1:
                UserApi api = (UserApi) delegate.get();

                return new UserLoginHolder(api);
        }
        // Reached for every kind except 0 and 1, negative ones included.
        GetTenantsWithMferPermissionUseCase getTenantsWithMferPermission = (GetTenantsWithMferPermissionUseCase) delegate.get();

        return new MferMonitorViewModelFactory(getTenantsWithMferPermission);
    }

    public ProviderSwitchFactory(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
