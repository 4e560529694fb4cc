/*
 * Dagger factory over two providers that builds an AppInfo from a Context and a PackageManager
 * when kind is 0, and a GetGroupsAsFlowUseCase from a FileApi and a ProgressRepository for any
 * other kind.
 */
package jp.co.prirevia.join.application;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Provider;

import app.data.api.FileApi;
import app.data.api.ProgressRepository;

import dagger.internal.Factory;

import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;

public final class ApplicationFactory implements Factory {
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ApplicationFactory(Provider firstProvider, Provider secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Provider values are cast to the types the chosen kind needs, so mismatched providers
        // throw ClassCastException here.
        switch (this.kind) {
            case 0:
                return new AppInfo((Context) this.firstProvider.get(), (PackageManager) this.secondProvider.get());
            default:
                return new GetGroupsAsFlowUseCase((FileApi) this.firstProvider.get(), (ProgressRepository) this.secondProvider.get());
        }
    }

    /**
     * Shortcut for the use-case variant: kind is fixed at 1, so firstProvider must supply a
     * FileApi and secondProvider a ProgressRepository.
     */
    public static ApplicationFactory of(Provider firstProvider, Provider secondProvider) {
        return new ApplicationFactory(firstProvider, secondProvider, 1);
    }
}
