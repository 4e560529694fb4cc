/*
 * Dagger factory that builds one of three objects from a single provider, chosen by the index
 * fixed at construction, and returns a new instance on each get.
 */
package data.factory;

import app.cases.usecase.CheckCaseExistsUseCase;
import app.data.api.AppApi;
import app.data.api.UserApi;
import app.data.remote.CaseRemoteApi;
import app.domain.provider.UserProfileHolder;

import javax.inject.Provider;

import jp.co.prirevia.join.data.repository.terms.TermsOfUseRepositoryImpl;

public final class DataFactory implements dagger.internal.Factory {
   public final Provider provider;
   public final int index;

   @Override
   public final Object get() {
      // 0 builds a TermsOfUseRepositoryImpl from a CaseRemoteApi, 1 builds a
      // CheckCaseExistsUseCase from an AppApi, and any other value builds a UserProfileHolder from
      // a UserApi. The provider's object is cast to that type, so it must match the index.
      switch (index) {
         case 0: {
            CaseRemoteApi caseRemoteApi;
            caseRemoteApi = (CaseRemoteApi) provider.get();
            return new TermsOfUseRepositoryImpl(caseRemoteApi);
         }

         case 1: {
            AppApi appApi;
            appApi = (AppApi) provider.get();
            return new CheckCaseExistsUseCase(appApi);
         }

         default: {
            UserApi userApi;
            userApi = (UserApi) provider.get();
            return new UserProfileHolder(userApi);
         }
      }
   }

   public DataFactory(Provider provider, int index) {
      this.index = index;
      this.provider = provider;
   }
}
