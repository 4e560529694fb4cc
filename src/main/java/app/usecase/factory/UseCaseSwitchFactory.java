/*
 * A switch factory over one delegate provider. Index 1 builds a UiMessageFactory from an
 * ErrorPresenter, index 0 a DeleteGroupUseCase from a FileApi, and any other index a
 * GroupPickerViewModelFactory from a GetGroupsUseCase. Each get call makes a new object.
 */
package app.usecase.factory;

import app.data.api.FileApi;
import app.messages.ErrorPresenter;
import app.messages.UiMessageFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.DeleteGroupUseCase;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase;

import join.group.GroupPickerViewModelFactory;

public final class UseCaseSwitchFactory
        implements Factory {

    public final Provider delegateProvider;

    public final int providerIndex;

    /**
     * create fixes the index at 1, so the provider it receives must yield an ErrorPresenter, or
     * get throws ClassCastException.
     */
    public static UseCaseSwitchFactory create(Provider errorArg) {
        return new UseCaseSwitchFactory(errorArg, 1);
    }



    public UseCaseSwitchFactory(Provider delegateProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 1:
                return new UiMessageFactory(((ErrorPresenter) delegateProvider.get()));
            case 0:
                return new DeleteGroupUseCase(((FileApi) delegateProvider.get()));
            default:
                return new GroupPickerViewModelFactory(
                        ((GetGroupsUseCase) delegateProvider.get()));
        }

    }
}
