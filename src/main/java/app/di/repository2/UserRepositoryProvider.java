/*
 * Creates a new UserRepositoryImpl on every get() from six stored providers: a String used as the
 * name for deleted users, the private REST API client, a remote source, a user data source, the
 * blocked-user local source and the user session service. Each provider is resolved only inside
 * get(), and no instance is cached here, so any sharing of the repository depends on how this
 * factory is used.
 */
package app.di.repository2;

import app.network.CaseRemoteSource;
import app.datasource.BlockedUserLocalDataSource;
import datasource.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.application.service.usersession.UserSessionApplicationService;
import jp.co.prirevia.join.infrastructure.repository.user.UserRepositoryImpl;
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient;

public final class UserRepositoryProvider  implements Factory {
  public final Provider<String> nameForDeletedUserProvider;
  
  public final Provider<JoinRestPrivateApiClient> apiClientProvider;
  
  /**
   * Declared as a CaseRemoteSource despite the field name; get() passes whatever this provider
   * returns, so the declared type is what must fit the repository's constructor.
   */
  public final Provider<CaseRemoteSource> userRemoteDataSourceProvider;
  
  public final Provider<UserDataSource> userDataSourceProvider;
  
  public final Provider<BlockedUserLocalDataSource> blockedUserDataSourceProvider;
  
  public final Provider<UserSessionApplicationService> sessionServiceProvider;
  
  /**
   * Only stores the references and calls no provider, so creating this factory builds none of the
   * repository's dependencies.
   */
  public UserRepositoryProvider(Provider<String> nameForDeletedUserProvider, Provider<JoinRestPrivateApiClient> apiClientProvider, Provider<CaseRemoteSource> userRemoteDataSourceProvider, Provider<UserDataSource> userDataSourceProvider, Provider<BlockedUserLocalDataSource> blockedUserDataSourceProvider, Provider<UserSessionApplicationService> sessionServiceProvider) {
    this.nameForDeletedUserProvider = nameForDeletedUserProvider;
    this.apiClientProvider = apiClientProvider;
    this.userRemoteDataSourceProvider = userRemoteDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.blockedUserDataSourceProvider = blockedUserDataSourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public final Object get() {
    // Arguments must follow UserRepositoryImpl's constructor order.
    return new UserRepositoryImpl(this.nameForDeletedUserProvider
        .get(), this.apiClientProvider
        .get(), this.userRemoteDataSourceProvider
        .get(), this.userDataSourceProvider
        .get(), this.blockedUserDataSourceProvider
        .get(), this.sessionServiceProvider
        .get());
  }
}
