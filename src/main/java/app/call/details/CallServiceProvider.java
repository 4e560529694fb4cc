/*
 * Builds a new CallDetailsViewModelFactory on each get() call from five injected providers. The
 * constructor only stores the providers and resolves none of them. Nothing is cached here, so
 * every get() asks each provider again and passes along whatever values it returns at that moment.
 */
package app.call.details;

import app.domain.provider.UserTokenProvider;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository;

public final class CallServiceProvider  implements Factory {
  public final Provider<String> callIdProvider;
  
  public final Provider<CallRepository> callRepositoryProvider;
  
  public final Provider<CallHistoryRepository> callHistoryRepositoryProvider;
  
  public final Provider<UserTokenProvider> localUserJidProvider;
  
  public final Provider<GroupDetailUseCase> groupByIdProvider;
  
  public CallServiceProvider(Provider<String> callIdProvider, Provider<CallRepository> callRepositoryProvider, Provider<CallHistoryRepository> callHistoryRepositoryProvider, Provider<UserTokenProvider> localUserJidProvider, Provider<GroupDetailUseCase> groupByIdProvider) {
    this.callIdProvider = callIdProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.localUserJidProvider = localUserJidProvider;
    this.groupByIdProvider = groupByIdProvider;
  }

  @Override
  public final Object get() {
    // The providers are resolved left to right in argument order, so if one of them throws, the
    // providers after it are never called.
    return new CallDetailsViewModelFactory(this.callIdProvider
        .get(), this.callRepositoryProvider
        .get(), this.callHistoryRepositoryProvider
        .get(), this.localUserJidProvider
        .get(), this.groupByIdProvider
        .get());
  }
}
