/*
 * Supplies a new EditUserInfoViewModelFactory on each get() call, filled with one value taken from
 * each of six providers at that moment. The first value is a plain String from its own provider.
 * The constructor only stores the providers.
 */
package app.editname;

import app.bootstrap.StringResourceProvider;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.common.editname.UserInfo;

/**
 * Builds an EditUserInfoViewModelFactory.
 */
public final class EditNamePresenterFactory implements dagger.internal.Factory {
    public final Provider<String> nameProvider;
    public final Provider<UserInfo> userInfoProvider;
    public final Provider<UseCaseFactory> useCaseFactoryProvider;
    public final Provider<StringResourceProvider> stringResourceProvider;
    public final Provider<ErrorPresenter> errorPresenterProvider;
    public final Provider<PresentationComponentFactory> presentationComponentFactoryProvider;

    public EditNamePresenterFactory(Provider<String> nameProvider, Provider<UserInfo> userInfoProvider, Provider<UseCaseFactory> useCaseFactoryProvider, Provider<StringResourceProvider> stringResourceProvider, Provider<ErrorPresenter> errorPresenterProvider, Provider<PresentationComponentFactory> presentationComponentFactoryProvider) {
        this.nameProvider = nameProvider;
        this.userInfoProvider = userInfoProvider;
        this.useCaseFactoryProvider = useCaseFactoryProvider;
        this.stringResourceProvider = stringResourceProvider;
        this.errorPresenterProvider = errorPresenterProvider;
        this.presentationComponentFactoryProvider = presentationComponentFactoryProvider;
    }

    @Override
    public final Object get() {
        // Providers are called left to right, and each is called once per get(). A provider that
        // returns a new String or UserInfo every time gives each built factory its own value.
        return new EditUserInfoViewModelFactory(this.nameProvider.get(), this.userInfoProvider.get(), this.useCaseFactoryProvider.get(), this.stringResourceProvider.get(), this.errorPresenterProvider.get(), this.presentationComponentFactoryProvider.get());
    }
}
