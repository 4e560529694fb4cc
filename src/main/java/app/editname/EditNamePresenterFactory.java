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

    public EditNamePresenterFactory(Provider<String> provider, Provider<UserInfo> provider2, Provider<UseCaseFactory> provider3, Provider<StringResourceProvider> provider4, Provider<ErrorPresenter> provider5, Provider<PresentationComponentFactory> provider6) {
        this.nameProvider = provider;
        this.userInfoProvider = provider2;
        this.useCaseFactoryProvider = provider3;
        this.stringResourceProvider = provider4;
        this.errorPresenterProvider = provider5;
        this.presentationComponentFactoryProvider = provider6;
    }

    @Override
    public final Object get() {
        // The arguments follow the constructor parameter order, so reordering either side silently
        // swaps dependencies of the same kind.
        return new EditUserInfoViewModelFactory(this.nameProvider.get(), this.userInfoProvider.get(), this.useCaseFactoryProvider.get(), this.stringResourceProvider.get(), this.errorPresenterProvider.get(), this.presentationComponentFactoryProvider.get());
    }
}
