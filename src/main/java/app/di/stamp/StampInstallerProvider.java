/*
 * Builds a new StampInstaller on each get() from seven providers: a cache file manager, a Context,
 * four stamp use cases and a logger, none of them resolved before get(). When changing the wiring,
 * go by the declared types, not the field names: clearStampsProvider holds a DeleteStampUseCase,
 * getAllStampBundlesProvider an UpdateStampUseCase, saveStampBundleProvider a SyncStampsUseCase
 * and saveStampsProvider a CreateStampUseCase. Nothing is cached, so each call yields a separate
 * installer.
 */
package app.di.stamp;

import android.content.Context;

import app.cache.CacheFileManager;
import app.domain.stamp.CreateStampUseCase;
import app.domain.stamp.DeleteStampUseCase;
import app.domain.stamp.SyncStampsUseCase;
import app.domain.stamp.UpdateStampUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.prirevia.join.infrastructure.service.stamps.StampInstaller;

import logging.Logger;

public final class StampInstallerProvider implements Factory {
  public final Provider<CacheFileManager> fileManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DeleteStampUseCase> clearStampsProvider;

  public final Provider<UpdateStampUseCase> getAllStampBundlesProvider;

  public final Provider<SyncStampsUseCase> saveStampBundleProvider;

  public final Provider<CreateStampUseCase> saveStampsProvider;

  public final Provider<Logger> loggerProvider;
  
  /**
   * Stores the seven providers without calling any of them.
   */
  public StampInstallerProvider(
      Provider<CacheFileManager> fileManagerProvider, Provider<Context> contextProvider, Provider<DeleteStampUseCase> clearStampsProvider, Provider<UpdateStampUseCase> getAllStampBundlesProvider, Provider<SyncStampsUseCase> saveStampBundleProvider, Provider<CreateStampUseCase> saveStampsProvider, Provider<Logger> loggerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.contextProvider = contextProvider;
    this.clearStampsProvider = clearStampsProvider;
    this.getAllStampBundlesProvider = getAllStampBundlesProvider;
    this.saveStampBundleProvider = saveStampBundleProvider;
    this.saveStampsProvider = saveStampsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match StampInstaller's constructor.
    return new StampInstaller(this.fileManagerProvider
        .get(), this.contextProvider
        .get(), this.clearStampsProvider
        .get(), this.getAllStampBundlesProvider
        .get(), this.saveStampBundleProvider
        .get(), this.saveStampsProvider
        .get(), this.loggerProvider
        .get());
  }
}
