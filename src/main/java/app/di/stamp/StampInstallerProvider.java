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

/**
 * Each get() returns a new StampInstaller. Whether the use cases, cache manager and logger are
 * shared depends on the providers given to the constructor.
 */
public final class StampInstallerProvider implements Factory {
  public final Provider<CacheFileManager> stampRepositoryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<DeleteStampUseCase> stampProvider;

  public final Provider<UpdateStampUseCase> stampListProvider;

  public final Provider<SyncStampsUseCase> stampDaoProvider;

  public final Provider<CreateStampUseCase> stampSyncProvider;

  public final Provider<Logger> stampFileProvider;
  
  public StampInstallerProvider(
      Provider<CacheFileManager> stampRepositoryProvider, Provider<Context> contextProvider, Provider<DeleteStampUseCase> stampProvider, Provider<UpdateStampUseCase> stampListProvider, Provider<SyncStampsUseCase> stampDaoProvider, Provider<CreateStampUseCase> stampSyncProvider, Provider<Logger> stampFileProvider) {
    this.stampRepositoryProvider = stampRepositoryProvider;
    this.contextProvider = contextProvider;
    this.stampProvider = stampProvider;
    this.stampListProvider = stampListProvider;
    this.stampDaoProvider = stampDaoProvider;
    this.stampSyncProvider = stampSyncProvider;
    this.stampFileProvider = stampFileProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match StampInstaller's constructor. Each slot holds the Provider's
    // generic type, whatever its field name suggests.
    return new StampInstaller((CacheFileManager)this.stampRepositoryProvider
        .get(), (Context)this.contextProvider
        .get(), (DeleteStampUseCase)this.stampProvider
        .get(), (UpdateStampUseCase)this.stampListProvider
        .get(), (SyncStampsUseCase)this.stampDaoProvider
        .get(), (CreateStampUseCase)this.stampSyncProvider
        .get(), (Logger)this.stampFileProvider
        .get());
  }
}
