package app.editname;

import app.bootstrap.StringResourceProvider;

import app.messages.ErrorPresenter;
import app.messages.PresentationComponentFactory;

import emergency.UseCaseFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.presentation.common.editname.UserInfo;

/**
 * Builds an EditUserInfoViewModelFactory. The field names do not match their types; for example,
 * profileRepositoryProvider holds a UseCaseFactory.
 */
public final class EditNamePresenterFactory implements dagger.internal.Factory {
    public final Provider<String> nameProvider;
    public final Provider<UserInfo> userInfoProvider;
    public final Provider<UseCaseFactory> profileRepositoryProvider;
    public final Provider<StringResourceProvider> profileUseCaseProvider;
    public final Provider<ErrorPresenter> validatorProvider;
    public final Provider<PresentationComponentFactory> eventBusProvider;

    public EditNamePresenterFactory(Provider<String> provider, Provider<UserInfo> provider2, Provider<UseCaseFactory> provider3, Provider<StringResourceProvider> provider4, Provider<ErrorPresenter> provider5, Provider<PresentationComponentFactory> provider6) {
        this.nameProvider = provider;
        this.userInfoProvider = provider2;
        this.profileRepositoryProvider = provider3;
        this.profileUseCaseProvider = provider4;
        this.validatorProvider = provider5;
        this.eventBusProvider = provider6;
    }

    @Override
    public final Object get() {
        // The arguments follow the constructor parameter order, so reordering either side silently
        // swaps dependencies of the same kind.
        return new EditUserInfoViewModelFactory(this.nameProvider.get(), this.userInfoProvider.get(), this.profileRepositoryProvider.get(), this.profileUseCaseProvider.get(), this.validatorProvider.get(), this.eventBusProvider.get());
    }
}
