/*
 * Supplies a new GetGroupsUseCase on each get call, wrapping whatever GetGroupsAsFlowUseCase the
 * injected provider returns at that moment. No instance is kept between calls.
 */
package app.usecase.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase;

public final class GetGroupsUseCaseFactory
        implements Factory {
    public final Provider<GetGroupsAsFlowUseCase> getGroupsAsFlowProvider;

    public GetGroupsUseCaseFactory(Provider<GetGroupsAsFlowUseCase> getGroupsAsFlowProvider) {
        this.getGroupsAsFlowProvider = getGroupsAsFlowProvider;
    }

    @Override
    public final Object get() {
        return new GetGroupsUseCase(
                getGroupsAsFlowProvider.get());
    }
}
