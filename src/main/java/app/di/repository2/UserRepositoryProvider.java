package app.di.repository2;

import app.network.CaseRemoteSource;
import app.datasource.BlockedUserLocalDataSource;
import datasource.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;

/**
 * Each get() builds a new UserRepositoryImpl from fresh provider lookups. Whether its dependencies
 * are shared is decided only by the providers passed in.
 */
public final class UserRepositoryProvider  implements Factory {
  public final Provider<String> tokenProvider1;
  
  public final Provider<JoinRestPrivateApiClient> clientProvider1;
  
  public final Provider<CaseRemoteSource> profileProvider1;
  
  public final Provider<UserDataSource> settingsProvider1;
  
  public final Provider<BlockedUserLocalDataSource> preferencesProvider1;
  
  public final Provider<UserSessionApplicationService> sessionServiceProvider;
  
  public UserRepositoryProvider(Provider<String> tokenProvider, Provider<JoinRestPrivateApiClient> clientProvider, Provider<CaseRemoteSource> profileProvider, Provider<UserDataSource> settingsProvider, Provider<BlockedUserLocalDataSource> preferencesProvider, Provider<UserSessionApplicationService> sessionServiceProvider) {
    this.tokenProvider1 = tokenProvider;
    this.clientProvider1 = clientProvider;
    this.profileProvider1 = profileProvider;
    this.settingsProvider1 = settingsProvider;
    this.preferencesProvider1 = preferencesProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public final Object get() {
    // Arguments must follow UserRepositoryImpl's constructor order. The declared Provider type,
    // not the field name, says what each slot holds.
    return new UserRepositoryImpl((String)this.tokenProvider1
        .get(), (JoinRestPrivateApiClient)this.clientProvider1
        .get(), (CaseRemoteSource)this.profileProvider1
        .get(), (UserDataSource)this.settingsProvider1
        .get(), (BlockedUserLocalDataSource)this.preferencesProvider1
        .get(), (UserSessionApplicationService)this.sessionServiceProvider
        .get());
  }
}
