/*
 * Dagger factory whose get builds one of two view-model factories, chosen by the index fixed at
 * construction. Index 0 makes a ViewModelFactory from an Application, a CacheFileManager and an
 * UploadTaskFactory. Any other index makes a GroupsViewModelFactory from a notification handler
 * and two use cases. On each call the three providers are read first, second, third and cast to
 * the types the chosen branch expects, so the caller must pair the providers with the matching
 * index. Each get call returns a new instance.
 */
package app.inject2;

import android.app.Application;

import app.cache.CacheFileManager;
import app.groups.factory.GroupsViewModelFactory;
import app.service.UploadTaskFactory;

import javax.inject.Provider;

import jp.co.prirevia.join.domain.usecase.group.GetGroupsAsFlowUseCase;
import jp.co.prirevia.join.domain.usecase.invitation.GetInvitationsUseCase;
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler;

public final class AppServiceFactory implements dagger.internal.Factory {
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   /**
    * Selects the branch in get: only 0 is special, and every other value falls to the default
    * branch.
    */
   public final int index;

   @Override
   public final Object get() {
      switch (index) {
         case 0: {
            Application application;
            CacheFileManager cacheFileManager;
            UploadTaskFactory uploadTaskFactory;
            application = (Application) firstProvider.get();
            cacheFileManager = (CacheFileManager) secondProvider.get();
            uploadTaskFactory = (UploadTaskFactory) thirdProvider.get();
            return new ViewModelFactory(application, cacheFileManager, uploadTaskFactory);
         }

         default: {
            GroupActionNotificationHandler handler;
            GetGroupsAsFlowUseCase getGroupsAsFlowUseCase;
            GetInvitationsUseCase getInvitationsUseCase;
            handler = (GroupActionNotificationHandler) firstProvider.get();
            getGroupsAsFlowUseCase = (GetGroupsAsFlowUseCase) secondProvider.get();
            getInvitationsUseCase = (GetInvitationsUseCase) thirdProvider.get();
            return new GroupsViewModelFactory(handler, getGroupsAsFlowUseCase, getInvitationsUseCase);
         }
      }
   }

   public AppServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int index) {
      this.index = index;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }
}
