package app.call.details;

import app.domain.provider.UserTokenProvider;
import app.usecase.factory.GroupDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.persistence.repository.CallRepository;
import jp.co.prirevia.join.infrastructure.repository.call.CallHistoryRepository;

/**
 * Each get() returns a new CallDetailsViewModelFactory, built by calling every provider once.
 */
public final class CallServiceProvider  implements Factory {
  public final Provider<String> tokenProvider1;
  
  public final Provider<CallRepository> callRepositoryProvider;
  
  public final Provider<CallHistoryRepository> callHistoryRepositoryProvider;
  
  public final Provider<UserTokenProvider> callLocalStoreProvider;
  
  public final Provider<GroupDetailUseCase> callRemoteProvider;
  
  public CallServiceProvider(Provider<String> tokenProvider, Provider<CallRepository> callRepositoryProvider, Provider<CallHistoryRepository> callHistoryRepositoryProvider, Provider<UserTokenProvider> callLocalStoreProvider, Provider<GroupDetailUseCase> callRemoteProvider) {
    this.tokenProvider1 = tokenProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.callLocalStoreProvider = callLocalStoreProvider;
    this.callRemoteProvider = callRemoteProvider;
  }

  @Override
  public final Object get() {
    // The String token comes first. The other arguments keep the parameter order of
    // CallDetailsViewModelFactory's constructor.
    return new CallDetailsViewModelFactory((String)this.tokenProvider1
        .get(), (CallRepository)this.callRepositoryProvider
        .get(), (CallHistoryRepository)this.callHistoryRepositoryProvider
        .get(), (UserTokenProvider)this.callLocalStoreProvider
        .get(), (GroupDetailUseCase)this.callRemoteProvider
        .get());
  }
}
